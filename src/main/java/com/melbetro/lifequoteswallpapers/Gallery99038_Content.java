/*
 * Shows one full-size gallery photo. onCreate reads the intent's "index_position" (0 when absent)
 * and picks that file name from the photo-files array under the gallery folder. It then asks the
 * shared ImageLoader for the image, with a ThumbnailCallback on the photo view. A cached image is
 * applied at once, and otherwise the callback draws it on the main thread once decoding ends. Ads
 * are off, because "none" is passed as the network.
 */
package com.melbetro.lifequoteswallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/** The photo screen: shows the gallery's photo at the extra "index_position". */
public class Gallery99038_Content extends AndromoActivity {

    private static AndromoActivity.AdHelper adHelper = new AndromoActivity.AdHelper();

    @Override
    protected final boolean isAdEnabled() {
        return adHelper.isEnabled(this, "none");
    }

    @Override
    protected final boolean isRootActivity() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() { return "Photo"; }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Gallery99038_activity_title);
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setActivityTitle(R.string.Gallery99038_activity_title);

        // The same prefix and array as Gallery99038.assetPath().
        int position = getIntent().getIntExtra("index_position", 0);
        String path = "Gallery99038/gallery_0/"
                + this.getResources().getStringArray(R.array.Gallery99038_photo_files)[position];

        ImageView photo = this.findViewById(R.id.photo);
        ThumbnailCallback callback = new ThumbnailCallback(photo, path);
        // The tag is set before load, because both the immediate cached path and the posted
        // callback draw only when the view's tag still equals this path.
        photo.setTag(path);
        BitmapDrawable image = ImageLoader.getInstance(this).load(path, callback);
        if (image != null) {
            callback.onLoaded(image);
        }
    }
}
