/*
 * A checked exception carrying the HTTP status and a separate numeric code alongside its message.
 */
package unnamed;

/** A config server answered with an HTTP error status. */
public final class HttpStatusException extends Exception {
    public final int httpStatus;
    public final int code;

    public HttpStatusException(int httpStatus, String message, int code) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }
}
