/*
 * Orders Songs ascending by sortKey using subtraction; for example, keys 3 and 5 give -2, so 3
 * sorts first.
 */
package unnamed;

import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs;

import java.util.Comparator;

public final class SongsComparator implements Comparator {

  @Override
  public final int compare(Object o1, Object o2) {
    Songs s1 = (Songs) o1;
    Songs s2 = (Songs) o2;
    return s1.sortKey - s2.sortKey;
  }
}
