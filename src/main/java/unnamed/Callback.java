/*
 * Callback with a single call() method that takes no arguments and returns nothing.
 */
package unnamed;

public interface Callback {
    void call();
}
