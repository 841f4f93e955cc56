/*
 * Holds one parsed config as final public fields, with Flags and Extras as small nested value
 * holders. Nothing is checked or copied, so the given Flags and Extras objects are shared as they
 * are.
 */
package unnamed;

/**
 * Immutable config that a ConfigParser returns: a timestamp, flag and value data, and three
 * numbers.
 */
public final class ParsedConfig {
    public final int accuracy;
    public final Flags flags;
    public final Extras extras;
    public final double latitude;
    public final double longitude;
    public final long timestamp;

    public static final class Extras {
        public final int value;

        public Extras(int value) {
            this.value = value;
        }
    }

    public static final class Flags {
        public final boolean first;
        public final boolean second;
        public final boolean third;

        /**
         * The three flags are stored in argument order.
         */
        public Flags(boolean first, boolean second, boolean third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    /**
     * The arguments come in a different order from the fields: timestamp, extras, flags, latitude,
     * longitude, then accuracy last.
     */
    public ParsedConfig(long timestamp, Extras extras, Flags flags, double latitude, double longitude, int accuracy) {
        this.timestamp = timestamp;
        this.extras = extras;
        this.flags = flags;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
