/*
 * Callback with two outcomes, onSuccess and onFailure, neither of which carries data.
 */
package unnamed;

public interface ResultListener {
    void onSuccess();

    void onFailure();
}
