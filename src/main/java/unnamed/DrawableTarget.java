/*
 * Base class for drawable load targets; both callbacks do nothing unless a subclass overrides
 * them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableTarget {
  public DrawableCallback owner;

  public void onLoadStarted(Drawable placeholderDrawable) {}

  public void onLoadCleared(Drawable errorDrawable) {}
}
