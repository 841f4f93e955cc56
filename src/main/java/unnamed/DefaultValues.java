package unnamed;

public final class DefaultValues {
    public static final int DEFAULT_VALUE;

    static {
        // The value is assigned in the static block rather than as a constant, so reading it
        // initializes the class.
        DEFAULT_VALUE = 0;
        // The class loader is looked up during class initialization; the result is not kept.
        DefaultValues.class.getClassLoader();
    }
}
