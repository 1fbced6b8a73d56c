// Stand-in for a framework class of Android SDK 36 that SDK 35's android-all lacks, while
// Robolectric 4.18.1's WallpaperManager shadow names it in its signatures: without it
// WallpaperManager cannot load under the host. Nothing calls it on SDK 35.
package android.app.wallpaper;

/**
 * Needs no members: the class only has to resolve when the shadow is loaded.
 */
public final class WallpaperDescription {
}
