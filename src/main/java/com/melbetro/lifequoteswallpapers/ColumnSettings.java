/*
 * Reads the gallery's column count from the private "gallery" preferences, and falls back to 3
 * when none is stored.
 */
package com.melbetro.lifequoteswallpapers;

import android.content.Context;

/** The gallery's stored column count. */
public final class ColumnSettings {
    private ColumnSettings() {
    }

    public static int getColumns(Context context) {
        return context.getSharedPreferences("gallery", Context.MODE_PRIVATE).getInt("columns", 3);
    }
}
