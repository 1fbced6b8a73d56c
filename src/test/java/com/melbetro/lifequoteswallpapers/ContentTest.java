/*
 * Taps grid thumbnails and checks the photo screen each tap opens. For each position it takes the
 * started intent and checks its target class and "index_position" extra. It then builds
 * Gallery99038_Content from that intent and waits for the decoded photo. Last, it compares the
 * photo's top-left pixel with that of the matching asset.
 */
package com.melbetro.lifequoteswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentTest {

    @Test
    public void tapOpensPhotoScreenOnThatPhoto() throws Exception {
        Gallery99038 gallery = StartApp.launch();
        ViewGroup grid = gallery.findViewById(R.id.recycler);
        String[] photos = gallery.getResources().getStringArray(R.array.Gallery99038_photo_files);

        // Position 1 proves the extra is read, since the photo screen falls back to position 0 and
        // a tap on 0 alone would pass either way.
        for (int position : new int[] {1, 0}) {
            assertTrue(grid.getChildAt(position).performClick());
            Intent started = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Gallery99038_Content.class.getName(), started.getComponent().getClassName());
            assertEquals(position, started.getIntExtra("index_position", -1));

            Gallery99038_Content content =
                    Robolectric.buildActivity(Gallery99038_Content.class, started).setup().get();
            ImageView photo = content.findViewById(R.id.photo);
            StartApp.waitFor(() -> photo.getDrawable() != null);
            assertEquals(GalleryTest.assetColour(content, photos[position]),
                    GalleryTest.colour(photo));
        }
    }
}
