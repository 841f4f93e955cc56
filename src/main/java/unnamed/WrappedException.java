/*
 * Exception that wraps another Exception by passing it to BaseException's constructor.
 */
package unnamed;

public final class WrappedException extends BaseException {
    public WrappedException(final Exception ex) {
        super(ex);
    }
}
