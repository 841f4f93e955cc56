package unnamed;

public final class RetryConfig {
    /**
     * Defaults to 3. The field is public and mutable, so callers can change it.
     */
    public int limit = 3;
}
