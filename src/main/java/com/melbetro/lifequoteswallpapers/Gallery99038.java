/*
 * Shows a grid of full-screen images bundled as assets, and lets the user open one in a detail
 * screen or long-press it to set it as wallpaper or share it. onCreate sizes square cells from the
 * display and connects a RecyclerView to PhotoAdapter, whose holders report taps through
 * onPhotoClick and build a context menu in which the group id selects the action and the item id
 * carries the adapter position. The wallpaper action first checks write-storage permission, with
 * selectedPosition holding the item across the asynchronous request. setWallpaper then either
 * copies the asset into public Pictures and opens a system "set as" chooser, or streams the asset
 * straight into WallpaperManager. A wallpaper-changed receiver, registered in onCreate and
 * unregistered in onDestroy, turns wallpaperPending back off and shows a success toast.
 */
package com.melbetro.lifequoteswallpapers;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery99038 extends AndromoActivity implements OnPhotoClickListener {

    /**
     * Evaluated once, when the class loads; it gates both the wallpaper menu entry and the work
     * done in setWallpaper and setAsImage.
     */
    private static boolean wallpaperEnabled = !AppFlags.isWallpaperDisabled();
    /**
     * Because this is true, every holder registers a context-menu listener and every menu gets a
     * share entry.
     */
    private static boolean shareEnabled = true;
    private static AndromoActivity.AdHelper adHelper = new AndromoActivity.AdHelper();
    /**
     * Binds one grid cell per name in the index string array, and loads each thumbnail through the
     * shared ImageLoader from a path under the gallery asset folder.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ThumbnailHolder> {
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;

        private OnPhotoClickListener clickListener;

        /**
         * Thumbnails come from this index array, while assetPath reads a separate full-size array;
         * the two must line up by position, because the menu item id carries the adapter position
         * into assetPath.
         */
        int filesArrayId = R.array.Gallery99038_photo_index_files;
        Resources resources;
        String[] photoFiles;
        private int itemSize;

        public PhotoAdapter(Context context, int itemSize, OnPhotoClickListener clickListener) {
            this.inflater = LayoutInflater.from(context);
            this.imageLoader = ImageLoader.getInstance(context);

            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.filesArrayId);

            this.itemSize = itemSize;
            this.clickListener = clickListener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(ThumbnailHolder holder, int position) {
            if (holder == null || holder.thumbnail == null) return;

            // For example, an entry "b.jpg" gives the asset path "Gallery99038/gallery_0/b.jpg".
            String filePath = "Gallery99038/gallery_0/" + this.photoFiles[position];

            ThumbnailCallback callback = new ThumbnailCallback(holder.thumbnail, filePath);
            // The tag records the path the view is waiting for, and it is cleared below when load
            // returns a drawable at once, so a tagged view means a load for that path is still
            // outstanding.
            holder.thumbnail.setTag(filePath);

            // A non-null result is already available and is shown right away; a null result leaves
            // the view for the callback to fill.
            BitmapDrawable thumb = this.imageLoader.load(filePath, callback);
            if (thumb != null) {
                holder.thumbnail.setImageDrawable(thumb);
                holder.thumbnail.setTag(null);
            }
        }

        @Override
        public final ThumbnailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);

            return new ThumbnailHolder(view, this.itemSize, this.clickListener);
        }

        /**
         * Forwards taps to the click listener and builds the long-press menu for one cell; every
         * cell gets the same square size.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            private OnPhotoClickListener listener;

            public ThumbnailHolder(View view, int itemSize, OnPhotoClickListener clickListener) {
                super(view);

                this.listener = clickListener;
                view.setOnClickListener(this);

                // When both flags are off, no context-menu listener is set, so a long press opens
                // nothing.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // The params type matches a LinearLayout parent, and equal width and height
                    // make each thumbnail square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
                }
            }

            @Override
            public final void onClick(View view) {
                if (this.listener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the layout
                    // is changing, and that value is passed on as it is.
                    final int itemPosition = this.getAdapterPosition();
                    this.listener.onPhotoClick(itemPosition);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                // The position travels as the menu item id, because onContextItemSelected receives
                // only the MenuItem; group 1 means wallpaper and group 3 means share.
                int id = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    menu.add(1, id, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, id, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    @Override
    public final void onPhotoClick(int i) {

        try {
            // The detail screen is looked up by name at runtime, so if the class is absent the tap
            // does nothing instead of failing.
            final Class<?> clazz = Class.forName("com.melbetro.lifequoteswallpapers.Gallery99038_Content");
            final Intent intent = new Intent(this, clazz);

            // If the detail screen is already in the back stack, the activities above it are
            // finished; "index_position" tells it which image was tapped.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", i);

            Navigator.startActivity(this, intent);
        } catch (ClassNotFoundException e) {
            // the detail activity is not part of this build; ignore the click
        }
    }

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
    protected final String getActivityType() { return "Photo Index"; }

    @Override
    protected final String getActivityTitle() {
        return this.getString(R.string.Gallery99038_activity_title);
    }

    @Override
    protected final void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void refreshAds() {
        super.refreshAds();

        // After the base refresh, the banner is reloaded into this screen's content ad container.
        AdManager.loadBanner(this, this.findViewById(R.id.contentAdLayout));
    }

    private int pendingIndex = -1;
    /**
     * Set just before a direct WallpaperManager write, so the next wallpaper-changed broadcast
     * produces exactly one success toast; a change that arrives while this is false shows nothing.
     */
    private boolean wallpaperPending = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * Runs on the main thread for each ACTION_WALLPAPER_CHANGED broadcast while the activity is
     * registered, and it reads and clears the outer activity's flag.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery99038.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery99038.this.wallpaperPending = false;
            }
        }
    }

    /**
     * itemSize and spanCount are computed from the display in onCreate; layoutType 1 selects the
     * grid layout.
     */
    private int itemSize = 0;
    private int spanCount = 0;
    private int layoutType = 1;

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    PhotoAdapter adapter;
    /**
     * -1 means not loaded yet; onCreate fills it from ColumnSettings.
     */
    int layoutColumns = -1;

    private Uri copyToPictures(int i, boolean toWallpapers) {
        String assetPath = assetPath(i);
        File imageFile = null;

        if (assetPath != "") {
            Uri uri = Uri.parse(assetPath);

            if (uri != null) {
                String filename = uri.getLastPathSegment();
                String extension = filename.substring(filename.lastIndexOf("."));
                String prefix = filename;

                // With toWallpapers true, the name becomes "wallpaper" plus the original
                // extension, so "sunset.png" is saved as wallpaper.png, then wallpaper1.png, and
                // so on; the only caller passes wallpaperEnabled, which is true whenever it gets
                // here.
                if (toWallpapers) {
                    if (filename != null && !"".equals(filename)) {
                        extension = filename.substring(filename.lastIndexOf("."));
                        prefix = "wallpaper";
                    } else {
                        prefix = "wallpaper";
                        extension = ".jpg";
                    }
                } else if (filename == null || "".equals(filename)) {
                    prefix = "image";
                    extension = ".jpg";
                }

                File imageDirectory;
                // getExternalStoragePublicDirectory exists from API 8 (FROYO); older systems build
                // the Pictures path by hand under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                    imageDirectory = new File(
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), File.separator + "Life Quotes Wallpaper!");
                else
                    imageDirectory = new File(
                            Environment.getExternalStorageDirectory()
                            + File.separator + "Pictures" + File.separator + "Life Quotes Wallpaper!");

                // Creates the folder, and any missing parents, on first use.
                if (!imageDirectory.exists()) {
                    imageDirectory.mkdirs();
                }

                String imageUri = imageDirectory.getAbsolutePath();
                if (imageUri != null)
                    imageUri = uniqueFileUri(imageUri, prefix, extension);

                Uri fileUri;
                if (imageUri != null) {
                    fileUri = Uri.parse(imageUri);

                    if (fileUri != null) {
                        imageFile = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }

                if (imageFile != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the APK; a
                        // compressed asset makes it throw an IOException, and the file is then not
                        // written.
                        AssetFileDescriptor descriptor = this.getResources().getAssets().openFd(assetPath);
                        copyAsset(descriptor, imageFile);

                        // The scan request makes the copy visible in MediaStore, which
                        // findMediaUri queries next; the scan runs asynchronously.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    private static Uri findMediaUri(Context context, File image) {
        final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String imagePath = image.getAbsolutePath();

        final Cursor cursor = context.getContentResolver().query(
                contentUri,
                new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {imagePath}, null
        );

        Uri contentMediaUri = null;
        if (cursor != null && cursor.moveToFirst()) {
            final int mediaId = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            contentMediaUri = Uri.withAppendedPath(contentUri, String.valueOf(mediaId));
        } else if (image.exists()) {
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            contentMediaUri = context.getContentResolver().insert(contentUri, values);
        }
        // The cursor is closed in both branches, including when no row was found.
        if (cursor != null) {
            cursor.close();
        }

        return contentMediaUri;
    }

    private static String uniqueFileUri(String folder, String prefix, String suffix) {
        int number = 0;
        String fileName = prefix + suffix;
        File file = new File(folder, fileName);

        while (file.exists()) {
            number++;
            fileName = prefix + number + suffix;
            file = new File(folder, fileName);
        }

        return "file://" + folder + File.separator + fileName;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1, closes both streams in finally, and
     * prints and rethrows any IOException to the caller.
     */
    private static void copyAsset(AssetFileDescriptor sourceAsset, File targetFile) throws IOException {

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(sourceAsset.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));
            while (true) {
                int count = inputStream.read(buffer);
                if (count != -1) {
                    outputStream.write(buffer, 0, count);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a position to its full-size asset path, or to an empty string when that array entry is
     * empty; i must be a valid index into the array.
     */
    private String assetPath(int i) {
        final String[] entries = this.getResources().getStringArray(R.array.Gallery99038_photo_files);

        String assetPath = "";

        if (!"".equals(entries[i])) {
            assetPath = "Gallery99038/gallery_0/" + entries[i];
        }

        return assetPath;
    }

    /**
     * On API 9 (GINGERBREAD) and later, or when DeviceCompat prefers the chooser, this hands off
     * to setAsImage. Otherwise it writes the asset bytes straight into WallpaperManager.
     * wallpaperPending is raised before the write so that the resulting broadcast shows the toast,
     * and it is lowered again on IOException along with a failure toast.
     */
    private void setWallpaper(int i) {
        if (wallpaperEnabled) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || DeviceCompat.prefersSetAsChooser()) {
                setAsImage(i);
                return;
            }

            String assetPath = assetPath(i);

            if (assetPath != "") {
                try {
                    wallpaperPending = true;

                    // try-with-resources closes the asset stream whether setStream returns or
                    // throws.
                    try (InputStream originalStream = this.getResources().getAssets().open(assetPath)) {
                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                        wpManager.setStream(originalStream);
                    }
                } catch (IOException e) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copies the image into Pictures, resolves a MediaStore content Uri for it, and offers a
     * chooser for ACTION_ATTACH_DATA with read and write grants, so the chosen app can use the
     * image, for example as wallpaper. When no activity can handle the chooser, it uses
     * DeviceCompat's fallback if one exists, and otherwise streams the asset into WallpaperManager
     * as setWallpaper does.
     */
    private void setAsImage(int i) {
        if (wallpaperEnabled) {
            String assetPath = assetPath(i);

            if (assetPath != "") {
                Uri imageUri = copyToPictures(i, wallpaperEnabled);
                Uri mediaUri = findMediaUri(this, new File(imageUri.getPath()));
                // With a null media Uri, nothing is launched and the user sees no result.
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException unused) {
                        // A device-specific wallpaper screen is preferred over the direct write
                        // when DeviceCompat reports one.
                        if (DeviceCompat.hasWallpaperFallback()) {
                            DeviceCompat.openWallpaperFallback(this);
                            return;
                        }

                        try {
                            if (assetPath != "") {
                                try {
                                    wallpaperPending = true;

                                    try (InputStream originalStream = this.getResources().getAssets().open(assetPath)) {
                                        WallpaperManager wpManager = WallpaperManager.getInstance(this);
                                        wpManager.setStream(originalStream);
                                    }
                                } catch (IOException e) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException u) {
                            // ignored
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the request code so that the rationale dialog's later click requests permission with
     * the same code that onRequestPermissionsResult switches on.
     */
    int permissionRequestCode;
    /**
     * Remembers the long-pressed position across the asynchronous permission request, so the grant
     * callback knows which image to use.
     */
    private int selectedPosition;
    private static final int WRITE_STORAGE_PERMISSION_REQUEST = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        this.registerReceiver(wallpaperReceiver, filter);

        // Loaded only when still unset, so a value assigned before onCreate is kept.
        if (layoutColumns == -1) {
            layoutColumns = ColumnSettings.getColumns(this);
        }
        this.setActivityTitle(R.string.Gallery99038_activity_title);

        this.recyclerView = this.findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Worked example for a 1000x1800 display: itemSize=min(333,600)=333,
            // spanCount=1000/333=3, and since 3<3.003 it becomes 4, so itemSize=1000/4=250.
            // Rounding the column count up and then dividing the width again makes the cells fill
            // the width. For 1080x1920 the count stays 3 and cells are 360.
            itemSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            spanCount = display.getWidth() / itemSize;

            if (spanCount < display.getWidth() / (double) itemSize) {
                spanCount++;
            }
            itemSize = display.getWidth() / spanCount;

            // Item changes do not change the RecyclerView's own size, so it can skip re-measuring
            // itself.
            this.recyclerView.setHasFixedSize(true);

            // layoutType is fixed at 1, so the grid branch is the one taken.
            switch (layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
            }
            this.recyclerView.setLayoutManager(this.layoutManager);

            adapter = new PhotoAdapter(this, itemSize, this);
            if (layoutType == 1) {
                // The spacing decoration is added only for the grid layout.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            this.recyclerView.setAdapter(adapter);
        }

        AdManager.loadBanner(this, this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id is the adapter position stored by ThumbnailHolder.onCreateContextMenu.
        int position = item.getItemId();

        // A holder that had no position when its menu was built produces NO_POSITION and is passed
        // to the base class.
        if (position != RecyclerView.NO_POSITION) {
            Intent intent = null;

            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // The code and position are stored before any request, because the grant
                        // arrives later in onRequestPermissionsResult.
                        permissionRequestCode = WRITE_STORAGE_PERMISSION_REQUEST;
                        selectedPosition = position;

                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // When the user has declined before, a dialog explains the request
                            // first; both buttons share one listener, and only the positive button
                            // requests permission, so cancel ends the flow.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = this.getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery99038.this,
                                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                        }
                                    }
                                };
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        WRITE_STORAGE_PERMISSION_REQUEST);
                            }
                        } else {
                            // With permission already granted, the wallpaper is set at once.
                            this.setWallpaper(selectedPosition);
                        }
                    }
                    return true;
                // Group 2 is consumed without doing anything.
                case 2:
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");

                        String assetPath = assetPath(position);
                        if (assetPath != "") {
                            Uri contentUri = Uri.parse("content://com.melbetro.lifequoteswallpapers.provider.FileAssetProvider/" + assetPath);

                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            intent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
                        }

                        // intent stays null when the asset path is empty, and then no chooser
                        // opens.
                        if (intent != null) {
                            this.startActivity(intent);
                        }
                    }
                    return true;
                default:
                    return super.onContextItemSelected(item);
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would leak with the
        // destroyed activity.
        this.unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSION_REQUEST: {
                // grantResults is empty when the request is interrupted, and in that case, as on a
                // denial, nothing happens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setWallpaper(selectedPosition);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
