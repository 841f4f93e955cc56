/*
 * Runnable that, when run, writes a fixed value into the value field of a ValueBox entry.
 */
package unnamed;

public final class AssignRunnable implements Runnable {
   public final ValueBox.Entry target;
   public final Object value;

   public AssignRunnable(ValueBox.Entry target, Object value) {
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      this.target.value = this.value;
   }
}
