/*
 * Drains a sequence's iterator, in order, into a new ArrayList and returns whatever
 * ListUtils.singleOrEmptyList produces from that list.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IterableUtils extends SequenceHelpers {
   public static final List copyToList(ItemSequence sequence) {
      // A null sequence fails this check before any iteration.
      Intrinsics.checkNotNullParameter(sequence, "<this>");
      ArrayList list = new ArrayList();
      Iterator iterator = sequence.iterator();

      while(iterator.hasNext()) {
         list.add(iterator.next());
      }

      return ListUtils.singleOrEmptyList(list);
   }
}
