package com.melbetro.lifequoteswallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/** Device facts, read from android.os.Build, for setting a wallpaper. */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    /** Samsung's own gallery takes the "set as" chooser even before Gingerbread. */
    public static boolean prefersSetAsChooser() {
        // Case-insensitive, so "Samsung" and "SAMSUNG" match as well.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Amazon's Fire OS has no app for "set as", but a wallpaper screen of its own. */
    public static boolean hasWallpaperFallback() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Opens the system's own wallpaper screen. */
    public static void openWallpaperFallback(Activity activity) {
        // startActivity throws ActivityNotFoundException when no app handles ACTION_SET_WALLPAPER.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
