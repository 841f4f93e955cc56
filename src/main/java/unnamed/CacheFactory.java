/*
 * Holds a fixed maxCacheSize and keeps the given provider as its listener, so that provider type
 * must implement Listener.
 */
package unnamed;

public class CacheFactory implements FileResolver.Callback {
	public final long maxCacheSize = 262144000L;
	public final Listener cacheListener;

	public interface Listener {
	}

	public CacheFactory(CacheDirectoryProvider provider) {
		this.cacheListener = provider;
	}
}
