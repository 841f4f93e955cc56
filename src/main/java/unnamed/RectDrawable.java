/*
 * Draws the inherited bounds rectangle with the caller's paint, and draws nothing while no bounds
 * are set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectDrawable extends ShapeRenderer {
    @Override
    public final void drawShape(Canvas canvas, Paint paint) {
        Rect bounds = this.bounds;
        if (bounds != null) {
            canvas.drawRect(bounds, paint);
        }
    }
}
