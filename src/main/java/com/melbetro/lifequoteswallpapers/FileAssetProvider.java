/*
 * Lets other apps read the app's bundled assets through content URIs. The URI path, minus its
 * leading slash, names the asset, and openAssetFile serves it as a file descriptor. query,
 * getType, insert, delete and update all return null or 0.
 */
package com.melbetro.lifequoteswallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Serves content://com.melbetro.lifequoteswallpapers.provider.FileAssetProvider/<asset path>. */
public class FileAssetProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // getPath() starts with "/", so substring(1) turns "/Gallery99038/gallery_0/a.jpg" into
        // the asset name "Gallery99038/gallery_0/a.jpg".
        String assetPath = uri.getPath().substring(1);
        try {
            return getContext().getAssets().openFd(assetPath);
        } catch (IOException e) {
            // openFd also fails for an asset stored compressed in the package, so that case ends
            // up here as well, and ShareTest expects this exception for none.jpg.
            throw new FileNotFoundException(assetPath);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
