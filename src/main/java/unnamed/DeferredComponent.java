/*
 * get() returns a plain Object, so callers cast it to the type they expect.
 */
package unnamed;

/** A component that becomes available after start; get() gives it. */
public interface DeferredComponent {
    Object get();
}
