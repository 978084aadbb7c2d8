package android.app.wallpaper;

/**
 * Test-only: an API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * signatures. Android SDK 35 has no such class, so without it WallpaperManager can't be used under
 * Robolectric at all. Nothing here is called.
 */
public final class WallpaperDescription {
}
