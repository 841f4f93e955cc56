/*
 * Paint subclass that clamps alpha to 0..255 and ignores text locale changes. It can also be built
 * with a PorterDuff transfer mode.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public final class CompatPaint extends Paint {
   public CompatPaint() {
   }

   @Override
   public final void setAlpha(int alpha) {
      // Below Android R, the clamped alpha goes into the top byte of the color and the RGB bits
      // are kept (mask 16777215 is 0xFFFFFF). For example, alpha 300 clamps to 255 and gives
      // 0xFF000000 combined with the old RGB.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
         int color = this.getColor();
         this.setColor(Math.max(0, Math.min(255, alpha)) << 24 | color & 16777215);
      } else {
         super.setAlpha(Math.max(0, Math.min(255, alpha)));
      }

   }

   public CompatPaint(int flags) {
      super(flags);
   }

   @Override
   public final void setTextLocales(@NonNull LocaleList locales) {
   }

   public CompatPaint(PorterDuff.Mode mode, int flags) {
      // The flags argument is not used.
      super(Paint.ANTI_ALIAS_FLAG);
      this.setXfermode(new PorterDuffXfermode(mode));
   }

   public CompatPaint(PorterDuff.Mode mode) {
      this.setXfermode(new PorterDuffXfermode(mode));
   }
}
