/*
 * Thrown for a dependency cycle; the message lists the components through Arrays.toString, and
 * cycle keeps the same list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class DependencyCycleException extends AppException {
    public final List<Component<?>> cycle;

    public DependencyCycleException(ArrayList<Component<?>> list) {
        super("Dependency cycle detected: " + Arrays.toString(list.toArray()));
        this.cycle = list;
    }
}
