package com.melbetro.lifequoteswallpapers;

import android.view.View;
import android.widget.LinearLayout;

/** Shows the banner container only where the screen has ads on; no ad network is built in. */
public final class AdManager {
    private AdManager() {
    }

    /**
     * GONE rather than INVISIBLE, so a screen without ads keeps no empty strip where the banner
     * would be.
     */
    public static void loadBanner(AndromoActivity activity, LinearLayout adLayout) {
        adLayout.setVisibility(activity.isAdEnabled() ? View.VISIBLE : View.GONE);
    }
}
