/*
 * Turns a drawable resource into bytes by picking a transcoder from the drawable's runtime type. A
 * bitmap drawable's bitmap is wrapped with the bitmap pool and passed to the bitmap transcoder. A
 * GIF drawable goes to the GIF transcoder. Any other drawable gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
   public final BitmapStore bitmapPool;
   public final Transcoder<Bitmap, byte[]> bitmapTranscoder;
   public final Transcoder<GifImageDrawable, byte[]> gifTranscoder;

   public DrawableBytesTranscoder(@NonNull BitmapStore bitmapPool, @NonNull BitmapBytesConverter bitmapTranscoder, @NonNull GifBytesConverter gifTranscoder) {
      this.bitmapPool = bitmapPool;
      this.bitmapTranscoder = bitmapTranscoder;
      this.gifTranscoder = gifTranscoder;
   }

   @Override
   @Nullable
   public final ResourceRef<byte[]> transcode(@NonNull ResourceRef<Drawable> resource, @NonNull OptionSet options) {
      Drawable drawable = resource.get();
      if (drawable instanceof BitmapDrawable) {
         return this.bitmapTranscoder.transcode(BitmapHandle.obtain(((BitmapDrawable)drawable).getBitmap(), this.bitmapPool), options);
      }
      if (drawable instanceof GifImageDrawable) {
         // The cast changes only the generic type; the instanceof check above guarantees the
         // drawable is a GifImageDrawable.
         return this.gifTranscoder.transcode((ResourceRef<GifImageDrawable>)(ResourceRef)resource, options);
      }

      return null;
   }
}
