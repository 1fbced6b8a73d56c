package com.melbetro.lifequoteswallpapers;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

/** Base of the app's screens: content view, title, up arrow and ad hooks. */
public abstract class AndromoActivity extends Activity {

    /** Tells whether ads of a network are shown; "none" means no ads. */
    public static class AdHelper {
        /**
         * Only the exact string "none" turns ads off; any other name, null included, counts as
         * enabled.
         */
        public boolean isEnabled(Context context, String network) {
            return !"none".equals(network);
        }
    }

    protected abstract boolean isAdEnabled();

    /** A root screen has no up arrow. */
    protected abstract boolean isRootActivity();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract void setupContentView();

    /**
     * Empty by default; onResume calls it each time the screen comes back to the front.
     */
    public void refreshAds() {
    }

    protected void setActivityTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();

        ActionBar actionBar = getActionBar();
        // getActionBar() is null when the theme has no action bar, and then the up arrow is
        // skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isRootActivity());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate.
        refreshAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves a screen that is not a root, as back does.
        if (item.getItemId() == android.R.id.home && !isRootActivity()) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
