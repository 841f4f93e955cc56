/*
 * Entry is one slot whose volatile value, once written on one thread, is seen by reads on other
 * threads.
 */
package unnamed;

/** Boxes whose value is set later, from another thread's post (AssignRunnable). */
public final class ValueBox {

    public static class Entry {
        public volatile Object value;
    }
}
