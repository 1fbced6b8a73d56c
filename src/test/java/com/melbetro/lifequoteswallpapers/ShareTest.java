/*
 * Picks Share (menu group 3) from a thumbnail's long-press menu and follows the intents. The
 * started chooser must wrap ACTION_SEND. Its stream URI, read back through the content resolver,
 * must give exactly the asset's bytes. It ends by asking FileAssetProvider for an absent asset and
 * expects FileNotFoundException.
 */
package com.melbetro.lifequoteswallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Reads every byte and closes the stream even when reading throws.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void shareSendsStreamThatGivesThePhotoBytes() throws Exception {
        Gallery99038 gallery = StartApp.launch();
        String[] photos = gallery.getResources().getStringArray(R.array.Gallery99038_photo_files);

        // Each pass starts its own chooser, so each takes the next intent from the
        // started-activity queue in turn.
        for (int position : new int[] {0, 2}) {
            StartApp.choose(gallery, position, 3);
            Intent chooser = shadowOf(gallery).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            String path = "Gallery99038/gallery_0/" + photos[position];
            assertArrayEquals(read(gallery.getAssets().open(path)),
                    read(gallery.getContentResolver().openInputStream(stream)));
        }

        try {
            gallery.getContentResolver().openInputStream(
                    Uri.parse("content://com.melbetro.lifequoteswallpapers.provider.FileAssetProvider/none.jpg"));
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
