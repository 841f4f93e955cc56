/*
 * Removes the given rectangle from the canvas's current clip region.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasClipper {
  public static void clipOut(Canvas canvas, RectF rect) {
    canvas.clipOutRect(rect);
  }
}
