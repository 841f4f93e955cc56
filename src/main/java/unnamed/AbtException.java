package unnamed;

/** The A/B testing experiments of a remote-config activation could not be applied. */
public final class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
