package com.melbetro.lifequoteswallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a loaded image into its view, unless the view has meanwhile been bound to another path. */
public final class ThumbnailCallback {
    private final ImageView imageView;
    private final String path;

    public ThumbnailCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    void onLoaded(BitmapDrawable image) {
        // A view tagged with another path, or already filled and so tagged null, ignores the
        // image.
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(image);
            // Clearing the tag marks the view as done, so a later callback for the same path is
            // ignored.
            imageView.setTag(null);
        }
    }
}
