/*
 * The constructor takes a manager and a result callback but stores neither, so an instance carries
 * no state.
 */
package unnamed;

/**
 * The failure listener handed to the consent-information update. The update never fails here (the
 * consent stand-in answers from the stored consent), so nothing calls it back.
 */
public final class ConsentFailureListener {
    public ConsentFailureListener(ConsentManager manager, ConsentResultCallback callback) {
    }
}
