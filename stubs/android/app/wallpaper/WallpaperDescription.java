package android.app.wallpaper;

/**
 * Stand-in, on the test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this
 * Android 16 class in its fields and methods, and the Android 15 (SDK 35) jar that the tests run
 * on lacks it, so WallpaperManager could not load. The app never uses it.
 */
public final class WallpaperDescription {
}
