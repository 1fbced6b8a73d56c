/*
 * launch registers LegacyMediaStore for the media store authority, resolves the launcher activity
 * through the package manager, builds it and waits until every grid thumbnail has a drawable.
 * waitFor alternates a 10 ms sleep, which gives the single decoder thread time to work, with
 * idling the main looper so posted callbacks run. choose drives a long-press menu. The start test
 * prints what the screen shows and draws the window to a PNG.
 */
package com.melbetro.lifequoteswallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start under Robolectric, its host: launches the launcher screen, lets its thumbnails
 * load, prints what it shows and writes target/gallery.png. Tests start the app through launch().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the screen that the manifest names as launcher, and waits for its thumbnails. */
    static Gallery99038 launch() throws Exception {
        // The provider is registered on each launch, before the activity is built, so the app's
        // media store calls reach LegacyMediaStore and not Robolectric's own provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        Context context = RuntimeEnvironment.getApplication();
        // The cast to Gallery99038 below holds only while the manifest's launcher is that class,
        // and otherwise throws ClassCastException.
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the grid exists and its
        // thumbnail loads have begun.
        Gallery99038 gallery = (Gallery99038) Robolectric.buildActivity(launcher, start).setup().get();
        ViewGroup grid = gallery.findViewById(R.id.recycler);
        waitFor(() -> loaded(grid));
        return gallery;
    }

    /** Runs the main looper until the images that are decoded off it have arrived. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop stops quietly after 500 rounds, about 5 seconds, and callers then see any
        // failure in their own assertions.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs the main-thread posts in which ImageLoader caches each image and calls
            // back, so without it no drawable would ever arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean loaded(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (thumbnail(grid, i).getDrawable() == null) return false;
        }
        // An empty grid counts as not loaded, so waitFor keeps trying until children appear or the
        // limit is reached.
        return grid.getChildCount() > 0;
    }

    /** Long-presses the thumbnail at position and picks the item of that group from its menu. */
    static AlertDialog choose(Activity gallery, int position, int group) {
        ViewGroup grid = gallery.findViewById(R.id.recycler);
        grid.getChildAt(position).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        // Every item of the group is clicked, not just the first; in the menu WallpaperTest
        // checks, groups 1 and 3 each hold one item.
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItem(i)).getGroupId() == group) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // Idling lets work posted by the click run before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    static ImageView thumbnail(ViewGroup grid, int i) {
        // Each grid child holds its image in the child view with id thumbnail.
        return grid.getChildAt(i).findViewById(R.id.thumbnail);
    }

    @Test
    public void start() throws Exception {
        Gallery99038 gallery = launch();
        System.out.println("Title: " + gallery.getActionBar().getTitle());
        ViewGroup grid = gallery.findViewById(R.id.recycler);
        String[] files = gallery.getResources().getStringArray(R.array.Gallery99038_photo_index_files);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The cast relies on launch having left a BitmapDrawable in every thumbnail.
            Bitmap image = ((BitmapDrawable) thumbnail(grid, i).getDrawable()).getBitmap();
            // Masking drops the alpha byte, so the colour prints as six hex digits.
            System.out.printf("Thumbnail %d: %s, %dx%d, colour #%06X%n", i + 1, files[i],
                    image.getWidth(), image.getHeight(), image.getPixel(0, 0) & 0xFFFFFF);
        }
        View window = gallery.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target folder must exist or
        // FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/gallery.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: target/gallery.png");
    }
}
