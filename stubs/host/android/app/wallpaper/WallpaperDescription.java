// Stand-in for a class of the Android 16 platform. Robolectric 4.18.1's wallpaper shadow names it in
// its method signatures; the SDK 35 runtime lacks it, and without it WallpaperManager cannot load.
package android.app.wallpaper;

/**
 * Empty here, unlike the Android 16 platform class, which has members.
 */
public final class WallpaperDescription {
}
