/*
 * Copies isUnderAge from a Builder at construction. A Builder whose field was never set gives
 * false.
 */
package unnamed;

/** Parameters of a consent information request. */
public final class RequestParams {
    public final boolean isUnderAge;

    public RequestParams(Builder builder) {
        this.isUnderAge = builder.isUnderAge;
    }

    public static final class Builder {
        /** Whether the user is under the age of consent. */
        public boolean isUnderAge;
    }
}
