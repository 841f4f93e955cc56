/*
 * An immutable holder; its only field, status, is set once in the constructor.
 */
package unnamed;

/** An error of the consent step: its message. */
public final class ConsentInfo {
    public final String status;

    public ConsentInfo(String status) {
        this.status = status;
    }
}
