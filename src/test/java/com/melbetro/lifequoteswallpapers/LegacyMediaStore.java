package com.melbetro.lifequoteswallpapers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media store as it answers an app with legacy storage (targetSdk 28):
 * rows are added and found by their file path (_data), which Robolectric's own media store
 * refuses. StartApp installs it in place of that one.
 */
class LegacyMediaStore extends ContentProvider {
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Answers the app's one query, "_data=?", with the _id of that file's row. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Only an _id column, whatever projection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
        // indexOf gives -1 for an unknown path, so id 0 means no row and the cursor stays empty;
        // null args throw.
        int id = paths.indexOf(args[0]) + 1;
        if (id > 0) {
            cursor.addRow(new Object[] {id});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A duplicate path adds a second row, and query then finds the first one.
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        // The _id is the row's 1-based place: the first insert gives ".../1".
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
