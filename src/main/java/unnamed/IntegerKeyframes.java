/*
 * Keyframe list of Integer values whose data source is an IntegerAnimation built over its
 * keyframes.
 */
package unnamed;

import java.util.List;

public final class IntegerKeyframes extends ListWrapper {
   public IntegerKeyframes(List<KeyframeItem<Integer>> list) {
      super(list);
   }

   @Override
   public final DataSource<Integer, Integer> createDataSource() {
      return new IntegerAnimation((List)this.keyframes);
   }
}
