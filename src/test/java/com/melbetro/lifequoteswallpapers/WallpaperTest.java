/*
 * Tests "Set as wallpaper" (menu group 1) from a thumbnail's long-press menu. Before each test the
 * gallery is launched, and the fixture notes the public Pictures subfolder "Life Quotes
 * Wallpaper!" and the photo names. Helpers compare saved files with asset bytes, add media store
 * rows through LegacyMediaStore, unwrap the chooser's inner intent and send the wallpaper-changed
 * broadcast. The cases cover saving with the set-as chooser, the storage permission flow, device
 * fallbacks when no set-as app exists, and a photo that cannot be opened.
 */
package com.melbetro.lifequoteswallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ListAdapter;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    /**
     * Saving the photo waits on this permission, as the permission test shows.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Gallery99038 gallery;
    private File folder;
    private String[] photos;

    @Before
    public void start() throws Exception {
        gallery = StartApp.launch();
        // The app must write saved photos into this folder, and file names are checked within it.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Life Quotes Wallpaper!");
        photos = gallery.getResources().getStringArray(R.array.Gallery99038_photo_files);
    }

    /**
     * Gives the asset bytes of the photo at that grid position, for a byte-for-byte comparison
     * with the saved copy.
     */
    private byte[] photo(int position) throws Exception {
        try (InputStream in = gallery.getAssets().open("Gallery99038/gallery_0/" + photos[position])) {
            return in.readAllBytes();
        }
    }

    private byte[] saved(String name) throws Exception {
        return Files.readAllBytes(new File(folder, name).toPath());
    }

    /** A media store row that is already there for the saved file of that name. */
    private String addMediaRow(String name) {
        // LegacyMediaStore numbers rows from 1 in insertion order, so this row gets the next id.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, new File(folder, name).getAbsolutePath());
        // The row's content URI is returned as text so it can be compared with the set-as intent's
        // data.
        return gallery.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row).toString();
    }

    private Intent setAsIntent() {
        // Takes the next queued started intent, which must be the chooser, and unwraps the intent
        // it carries.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void broadcastWallpaperChanged() {
        // The broadcast reaches the app's registered receivers only once the main looper idles.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressSetsPhotoAsWallpaperThroughSetAsChooser() throws Exception {
        // The permission is granted up front, so picking the item saves at once instead of asking.
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);

        AlertDialog menu = StartApp.choose(gallery, 1, 1);
        assertEquals("Photo", shadowOf(menu).getTitle());
        ListAdapter items = menu.getListView().getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < items.getCount(); i++) {
            MenuItem item = (MenuItem) items.getItem(i);
            shown.append(item.getGroupId()).append(':').append(item.getItemId()).append(' ').append(item.getTitle()).append(';');
        }
        // Exactly two items appear, each written as group:id title.
        assertEquals("1:1 Set as wallpaper;3:1 Share;", shown.toString());

        assertArrayEquals(photo(1), saved("wallpaper.jpg"));
        // The first broadcast after the save asks the media scanner to index the new file.
        Intent scan = shadowOf(gallery.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(new File(folder, "wallpaper.jpg").getPath(), scan.getData().getPath());
        Intent setAs = setAsIntent();
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // No row existed beforehand, so the row the app inserted got id 1 in the fresh
        // LegacyMediaStore.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", setAs.getData().toString());
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        // Both read and write grants must be set, and other flags may be set as well.
        assertEquals(grants, setAs.getFlags() & grants);

        // A second photo gets the next free name, and the media row already there for it is used.
        String found = addMediaRow("wallpaper1.jpg");
        StartApp.choose(gallery, 2, 1);
        assertArrayEquals(photo(2), saved("wallpaper1.jpg"));
        // The second save must leave the first file untouched.
        assertArrayEquals(photo(1), saved("wallpaper.jpg"));
        assertEquals(found, setAsIntent().getData().toString());
    }

    @Test
    public void storagePermissionIsAskedExplainedWhenDeclinedAndAwaited() throws Exception {
        // The permission is not yet granted, so picking the item sends a request with code 2
        // instead of saving.
        StartApp.choose(gallery, 0, 1);
        PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
        assertArrayEquals(new String[] {STORAGE}, asked.requestedPermissions);
        assertEquals(2, asked.requestCode);

        // With a rationale due, each pick first shows the explanation dialog, and the loop presses
        // decline and then accept.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            StartApp.choose(gallery, 0, 1);
            AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(rationale).getMessage());
            rationale.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the loop a new request with code 2 exists, so at least one button asked again.
        assertNotSame(asked, shadowOf(gallery).getLastRequestedPermission());
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // The queue is emptied so the checks below see only intents that the results start.
        shadowOf(gallery).clearNextStartedActivities();

        // Neither a denial nor an empty result, as a cancelled request gives, may start anything.
        gallery.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        gallery.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertNull(shadowOf(gallery).getNextStartedActivity());
        // A grant resumes the pending save of photo 0 and opens the set-as chooser.
        gallery.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_ATTACH_DATA, setAsIntent().getAction());
        assertArrayEquals(photo(0), saved("wallpaper.jpg"));
    }

    @Test
    public void withoutSetAsAppTheDeviceScreenOrWallpaperManagerSetsIt() throws Exception {
        shadowOf(gallery.getApplication()).grantPermissions(STORAGE);
        // With checkActivities on, startActivity fails for any intent that resolves to nothing, so
        // only ACTION_SET_WALLPAPER, registered next, can start.
        shadowOf(gallery.getApplication()).checkActivities(true);
        shadowOf(gallery.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), new ResolveInfo());

        // Amazon makes DeviceCompat report a wallpaper screen of its own, and that screen is
        // opened.
        ShadowBuild.setManufacturer("Amazon");
        StartApp.choose(gallery, 0, 1);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());

        // Another maker without a set-as app falls through to WallpaperManager, whose system
        // bitmap is checked by its top-left pixel.
        ShadowBuild.setManufacturer("Google");
        StartApp.choose(gallery, 3, 1);
        assertEquals(GalleryTest.assetColour(gallery, photos[3]),
                shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        // No success toast may appear until the system reports the change.
        assertNull(ShadowToast.getLatestToast());
        broadcastWallpaperChanged();
        assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        // A second broadcast must not toast again, so the count stays at one.
        broadcastWallpaperChanged();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** A gallery whose photo list names a file that is not among the assets. */
    public static class MissingPhotoGallery extends Gallery99038 {
        private Resources resources;

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // The wrapper is built once and kept, so every call returns the same Resources.
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        // Every string array, whatever its id, becomes this single absent file, so
                        // position 0 names it.
                        return new String[] {"missing.jpg"};
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void photoThatCannotBeOpenedIsToldAsFailure() throws Exception {
        // The activity is built directly, but LegacyMediaStore is still in place because launch
        // ran in start().
        Gallery99038 missing = Robolectric.buildActivity(MissingPhotoGallery.class).setup().get();
        shadowOf(missing.getApplication()).grantPermissions(STORAGE);
        shadowOf(missing.getApplication()).checkActivities(true);
        // A ready row for wallpaper.jpg means a media lookup for that name would succeed, yet the
        // toast must still report failure.
        addMediaRow("wallpaper.jpg");

        StartApp.choose(missing, 0, 1);
        // The message is read from gallery's resources, which is sound because MissingPhotoGallery
        // replaces only getStringArray.
        assertEquals(gallery.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
        broadcastWallpaperChanged();
        // After a failure the broadcast must add no success toast, so the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
