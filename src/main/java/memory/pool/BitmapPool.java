package memory.pool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Bitmaps are requested by width, height and config.
 */
public interface BitmapPool {
  public long getMaxSize();

  /**
   * Scales the size of the pool by the given multiplier.
   *
   * @param sizeMultiplier the size multiplier.
   */
  public void setSizeMultiplier(float sizeMultiplier);

  /**
   * Adds the bitmap to the pool.
   *
   * @param bitmap The {@link android.graphics.Bitmap} to add.
   */
  public void put(Bitmap bitmap);

  /**
   * Returns a Bitmap of the given width, height, and configuration.
   *
   * @param width The desired width of the Bitmap.
   * @param height The desired height of the Bitmap.
   * @param config The desired {@link android.graphics.Bitmap.Config} of the Bitmap.
   */
  public @NonNull Bitmap get(int width, int height, Bitmap.Config config);

  /**
   * Returns a Bitmap of the given width, height, and configuration whose pixels may still hold
   * earlier data.
   *
   * @param width The desired width of the Bitmap.
   * @param height The desired height of the Bitmap.
   * @param config The desired {@link android.graphics.Bitmap.Config} of the Bitmap.
   */
  public @NonNull Bitmap getDirty(int width, int height, Bitmap.Config config);

  /** Clears all Bitmaps from the pool. */
  public void clearMemory();

  /**
   * Removes Bitmaps from the pool according to the given trimMemory level.
   *
   * @param level a trim memory level as per {@link android.content.ComponentCallbacks2}.
   * @see android.content.ComponentCallbacks2
   */
  public void trimMemory(int level);
}
