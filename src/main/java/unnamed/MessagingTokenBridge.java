/*
 * Exposes getTokenForMessaging to JavaScript through @JavascriptInterface. The first call sets
 * tokenRequested and returns tokenSource.token cast to String, and every later call returns an
 * empty string.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class MessagingTokenBridge {
	public TokenHolder tokenSource;
	public boolean tokenRequested = false;

	public MessagingTokenBridge(TokenHolder tokenHolder) {
		this.tokenSource = tokenHolder;
	}

	// The token is handed out only once.
	@JavascriptInterface
	public String getTokenForMessaging() {
		if (this.tokenRequested) {
			return "";
		}
		this.tokenRequested = true;
		return (String) this.tokenSource.token;
	}
}
