/*
 * Wraps an integer list and supplies a ListDataSource that reads directly from that wrapped list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DataSourceAdapter extends ListWrapper {
    public DataSourceAdapter(ArrayList<Integer> sourceList) {
        super(sourceList);
    }

    @Override
    public final DataSource<Integer, Integer> createDataSource() {
        return new ListDataSource((List<Integer>)list);
    }
}
