package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Single-method source of a bitmap that may be absent.
 */
public interface BitmapSource {
    /** Returns the bitmap, or null if there is none. */
    @Nullable
    Bitmap getBitmap();
}
