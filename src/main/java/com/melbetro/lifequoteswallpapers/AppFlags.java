package com.melbetro.lifequoteswallpapers;

/** Build-time switches of the app. */
public final class AppFlags {
    private AppFlags() {
    }

    /** Wallpapers are on in this app. */
    public static boolean isWallpaperDisabled() {
        // Always false, so every wallpaper branch that checks this flag stays on.
        return false;
    }
}
