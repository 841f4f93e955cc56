/*
 * Immutable holder that keeps a provider object, a token, two int settings and a url exactly as
 * passed to its constructor, with no checks.
 */
package unnamed;

public final class SdkRequest {
    public final com.ironsource.sdk.h.c provider;
    public final String token;
    public final int retryCount;
    public final int timeoutMs;
    public final String url;

    public SdkRequest(com.ironsource.sdk.h.c provider, String token, int retryCount, int timeoutMs, String url) {
        this.provider = provider;
        this.token = token;
        this.retryCount = retryCount;
        this.timeoutMs = timeoutMs;
        this.url = url;
    }
}
