/*
 * Dependency-graph node whose type is 2 under a RootContext and 3 otherwise. On its first resolve
 * it stores the value and visits each dependent. Later resolve calls change nothing.
 */
package unnamed;

import java.util.ArrayList;

public class ProgressNotifier extends DependencyNode {
    public int requestCount;

    public ProgressNotifier(final GraphContext graphContext) {
        super(graphContext);
        if (graphContext instanceof RootContext) {
            this.nodeType = 2;
            return;
        }
        this.nodeType = 3;
    }

    @Override
    public final void resolve(final int value) {
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        for (final Visitor visitor : (ArrayList<Visitor>) this.dependents) {
            visitor.visit(visitor);
        }
    }
}
