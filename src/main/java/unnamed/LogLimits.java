package unnamed;

/** Limits of the error reports kept on disk. */
public final class LogLimits {
    /** The most error reports one upload takes. */
    public static final int MAX_LENGTH = 1000;
}
