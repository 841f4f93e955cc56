/*
 * Wraps a platform DisplayCutout, which may be null, so it can be compared, hashed and printed by
 * value. A nested class groups the API 28 calls that read safe insets and bounding rectangles or
 * build a new cutout.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;

public final class DisplayCutoutCompat {
  public final DisplayCutout cutout;

  public DisplayCutoutCompat(DisplayCutout cutout) {
    this.cutout = cutout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    final DisplayCutoutCompat that = (DisplayCutoutCompat) o;
    // Two wrappers are equal when both hold null or their cutouts are equal. hashCode agrees with
    // this by returning 0 for null.
    return cutout != null
      ? cutout.equals(that.cutout)
      : that.cutout == null;
  }

  @Override
  public int hashCode() {
    return cutout != null ? cutout.hashCode() : 0;
  }

  @NonNull
  @Override
  public String toString() {
    StringBuilder b = MessageBuilder.create("DisplayCutoutCompat{")
      .append(cutout)
      .append("}");
    return b.toString();
  }

  /**
   * Every call in this class uses DisplayCutout members added in API 28, so callers must check the
   * SDK level before using it.
   */
  @RequiresApi(28)
  public static final class DisplayCutoutApi28 {
    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetTop();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
      return displayCutout.getSafeInsetBottom();
    }

    public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
      return displayCutout.getBoundingRects();
    }

    /**
     * Builds a cutout directly from one safe-inset rectangle and a list of bounding rectangles
     * through the platform constructor.
     */
    public static DisplayCutout create(Rect safeInsets, List<Rect> boundingRects) {
      return new DisplayCutout(safeInsets, boundingRects);
    }
  }
}
