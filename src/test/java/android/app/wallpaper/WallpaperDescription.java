/*
 * Empty class for tests only: Robolectric 4.18.1's wallpaper shadow names this API 36 class,
 * which SDK 35 lacks, so setWallpaper fails under Robolectric without it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
