package com.melbetro.lifequoteswallpapers;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Decodes asset images off the main thread and keeps them in a memory cache; one per app. */
public final class ImageLoader {
    /**
     * One thread for the whole app, so images decode one at a time, in request order.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * sizeOf is not overridden, so the limit counts entries: at most 32 images are kept.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<>(32);

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        // Holds the application context, never an activity; a different application context gets a
        // new loader.
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ImageLoader(app);
        }
        return instance;
    }

    /**
     * Returns the cached image at once, or null after starting a decode whose result is cached
     * and handed to the callback on the main thread.
     */
    public BitmapDrawable load(final String assetPath, final ThumbnailCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // A path requested again before its first decode is cached starts a second decode; each
        // result goes to its own callback.
        DECODER.execute(() -> {
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapDrawable image = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                // Cache and view are both changed on the main thread, where views must be touched.
                mainHandler.post(() -> {
                    cache.put(assetPath, image);
                    callback.onLoaded(image);
                });
            } catch (IOException e) {
                // An unreadable asset is only logged; its callback never runs and the view keeps
                // no image.
                Log.w("ImageLoader", "cannot read " + assetPath, e);
            }
        });
        return null;
    }
}
