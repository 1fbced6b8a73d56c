/*
 * Starts a screen from the given activity with the given intent, passing straight through to
 * Activity.startActivity.
 */
package com.melbetro.lifequoteswallpapers;

import android.app.Activity;
import android.content.Intent;

/** Starts the app's screens. */
public final class Navigator {
    private Navigator() {
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
