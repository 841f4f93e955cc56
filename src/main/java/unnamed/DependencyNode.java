/*
 * Node in a dependency graph whose integer value resolves once all of its dependencies are
 * resolved. resolve stores a value once and visits every dependent, and each dependent then runs
 * visit to check its own dependencies. A node with exactly one non-ProgressNotifier dependency
 * takes that dependency's value plus an offset. When a baseline is set, the offset is scale times
 * the baseline's value. A node marked immediate hands resolution to its context instead.
 */
package unnamed;

import java.util.ArrayList;

public class DependencyNode implements Visitor {
   public int offset;
   public int value;
   public GraphContext parent = null;
   public boolean immediate = false;
   public boolean ready = false;
   public int nodeType = 1;
   public int scale = 1;
   public ProgressNotifier baseline = null;
   public boolean resolved = false;
   public ArrayList dependents = new ArrayList<>();
   public ArrayList dependencies = new ArrayList<>();
   public GraphContext context;

   public DependencyNode(GraphContext context) {
      this.context = context;
   }

   @Override
   public final void visit(Visitor node) {
      // Returns at the first unresolved dependency, so the node waits for a later visit.
      for (DependencyNode dependency : (ArrayList<DependencyNode>) this.dependencies) {
         if (!dependency.resolved) {
            return;
         }
      }

      this.ready = true;
      Visitor parent = this.parent;
      if (parent != null) {
         parent.visit(this);
      }

      if (this.immediate) {
         this.context.visit(this);
         return;
      }

      // Resolve from a single non-progress dependency plus the offset.
      DependencyNode single = null;
      int count = 0;
      for (DependencyNode dependency : (ArrayList<DependencyNode>) this.dependencies) {
         if (dependency instanceof ProgressNotifier) {
            continue;
         }
         count++;
         single = dependency;
      }

      if (single != null && count == 1 && single.resolved) {
         DependencyNode baseline = this.baseline;
         if (baseline != null) {
            if (!baseline.resolved) {
               return;
            }

            // Example: scale -1 and a baseline value of 40 give an offset of -40, so a single
            // dependency at 100 resolves this node to 60.
            this.offset = this.scale * baseline.value;
         }

         this.resolve(single.value + this.offset);
      }

      // The parent is visited a second time after resolution, so it sees the updated state.
      Visitor parentAfter = this.parent;
      if (parentAfter != null) {
         parentAfter.visit(this);
      }

   }

   public final void addDependent(Visitor dependent) {
      this.dependents.add(dependent);
      // A dependent added after this node has resolved is visited at once, because it missed the
      // earlier resolve call.
      if (this.resolved) {
         dependent.visit(dependent);
      }

   }

   public final void reset() {
      this.dependencies.clear();
      this.dependents.clear();
      this.resolved = false;
      this.value = 0;
      this.ready = false;
      this.immediate = false;
   }

   public void resolve(int value) {
      // A node resolves only once; later calls keep the first value until reset is called.
      if (this.resolved) {
         return;
      }
      this.resolved = true;
      this.value = value;
      for (Visitor dependent : (ArrayList<Visitor>) this.dependents) {
         dependent.visit(dependent);
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.context.widget.label);
      builder.append(":");
      builder.append(Utils.constraintName(this.nodeType));
      builder.append("(");
      Object state;
      if (this.resolved) {
         state = Integer.valueOf(this.value);
      } else {
         state = "unresolved";
      }

      builder.append(state);
      builder.append(") <t=");
      builder.append(this.dependencies.size());
      builder.append(":d=");
      builder.append(this.dependents.size());
      builder.append(">");
      return builder.toString();
   }
}
