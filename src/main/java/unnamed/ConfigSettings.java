/*
 * The constructor copies the Builder's interval into a final field, so changing the Builder
 * afterwards does not affect a built ConfigSettings. The default of 43200 seconds is 12 hours.
 */
package unnamed;

/** Remote-config fetch settings. */
public final class ConfigSettings {
    public final long fetchInterval;

    public ConfigSettings(Builder builder) {
        this.fetchInterval = builder.fetchInterval;
    }

    public static final class Builder {
        /** Minimum time between two fetches, in seconds. */
        public long fetchInterval = 43200L;
    }
}
