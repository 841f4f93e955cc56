package unnamed;

/**
 * Immutable reading of a time, a position and an accuracy, plus extra flag and value data.
 */
public final class Sample {
    public final int accuracy;
    public final Flags extras;
    public final Extras flags;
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

    public Sample(long timestamp, Extras extras, Flags flags, double latitude, double longitude, int accuracy) {
        this.timestamp = timestamp;
        this.flags = extras;
        this.extras = flags;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }
}
