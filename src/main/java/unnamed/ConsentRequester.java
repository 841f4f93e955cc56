/*
 * Declares only the nested Listener interface; the class itself has no fields or methods.
 */
package unnamed;

/** The consent form step. */
public final class ConsentRequester {

    /** Hears the end of the consent form step, with the form's error if there was one (else null). */
    public interface Listener {
        void onResult(ConsentInfo info);
    }
}
