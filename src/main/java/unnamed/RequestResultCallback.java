/*
 * Callback that receives an origin, a request and its payload in one call.
 */
package unnamed;

/**
 * Single-method callback, so a lambda can implement it.
 */
public interface RequestResultCallback {
    void onResult(ResultOrigin origin, ResultRequest request, ResultPayload payload);
}
