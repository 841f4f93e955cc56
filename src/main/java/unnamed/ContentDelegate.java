/*
 * The static helpers only forward to the instance methods, which lets callers pass a delegate as
 * an argument, for example through a method reference.
 */
package unnamed;

/** Work a screen hands on: dispatch() delivers its content, runPending() runs what was put off. */
public interface ContentDelegate {
    void dispatch();

    void runPending();

    static void dispatch(ContentDelegate delegate) {
        delegate.dispatch();
    }

    static void runPending(ContentDelegate delegate) {
        delegate.runPending();
    }
}
