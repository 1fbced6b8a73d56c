/*
 * Tests the gallery after launch: its title, its grid of asset thumbnails with 4 px cell padding
 * and a hidden ad container, and an up arrow that finishes the screen. A further test checks
 * ThumbnailCallback's rule that an image lands only in a view whose tag still names its path.
 * colour and assetColour compare images by their top-left pixel alone, so two photos sharing that
 * pixel would not be told apart.
 */
package com.melbetro.lifequoteswallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The view must hold a BitmapDrawable, or the cast throws ClassCastException.
     */
    static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The colour of a photo in the gallery's asset folder. */
    static int assetColour(android.content.Context context, String file) throws Exception {
        // Decodes the asset straight from the gallery folder without ImageLoader, so the reference
        // does not depend on the code under test.
        return BitmapFactory.decodeStream(context.getAssets().open("Gallery99038/gallery_0/" + file)).getPixel(0, 0);
    }

    @Test
    public void opensWithTitleAndSpacedGridOfAssetThumbnails() throws Exception {
        Gallery99038 gallery = StartApp.launch();

        assertEquals("Life Quotes Wallpapers", gallery.getActionBar().getTitle().toString());
        ViewGroup grid = gallery.findViewById(R.id.recycler);
        // The index files are the thumbnails, and the grid must have exactly one child per file.
        String[] files = gallery.getResources().getStringArray(R.array.Gallery99038_photo_index_files);
        assertEquals(files.length, grid.getChildCount());
        for (int i = 0; i < files.length; i++) {
            ImageView thumbnail = StartApp.thumbnail(grid, i);
            assertEquals(assetColour(gallery, files[i]), colour(thumbnail));
            assertEquals(4, grid.getChildAt(i).getPaddingLeft());
        }
        assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void upArrowLeavesTheGallery() throws Exception {
        Gallery99038 gallery = StartApp.launch();

        // The arrow being shown means the gallery does not report itself as a root screen, so the
        // home item finishes it.
        assertTrue((gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void thumbnailGoesOnlyToTheViewStillWaitingForIt() throws Exception {
        Gallery99038 gallery = StartApp.launch();
        String path = "Gallery99038/gallery_0/quote_1.jpg";
        ThumbnailCallback unused = new ThumbnailCallback(new ImageView(gallery), path);
        // launch() already waited for every thumbnail, so this path is in the cache and load
        // returns it without calling the callback.
        BitmapDrawable cached = ImageLoader.getInstance(gallery).load(path, unused);
        assertTrue(cached != null);

        ImageView rebound = new ImageView(gallery);
        // This view is tagged with another path, as a reused cell would be, so onLoaded must leave
        // it empty.
        rebound.setTag("Gallery99038/gallery_0/quote_2.jpg");
        new ThumbnailCallback(rebound, path).onLoaded(cached);
        assertNull(rebound.getDrawable());

        ImageView waiting = new ImageView(gallery);
        waiting.setTag(path);
        // On a match the image is set and the tag cleared, so a later result for the same path
        // finds no match and is ignored.
        new ThumbnailCallback(waiting, path).onLoaded(cached);
        assertSame(cached, waiting.getDrawable());
        assertNull(waiting.getTag());
    }
}
