package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class,
 * which the SDK 35 android-all jar lacks; without it WallpaperManager cannot load.
 */
public final class WallpaperDescription {
}
