/*
 * Starts an ad load on the wrapped loader; when the listener reports success, the owning loader's
 * loadedAds map gets that loader under the request's adKey.
 */
package unnamed;

public final class AdLoadCallbackTask implements Runnable {
	public final GmaAdLoader adLoader;
	public final AdRequest2 request;
	public final CachingScarAdLoader loader;

	public AdLoadCallbackTask(CachingScarAdLoader loader, GmaAdLoader adLoader, AdRequest2 request) {
		this.loader = loader;
		this.adLoader = adLoader;
		this.request = request;
	}

	@Override
	public final void run() {
		// Nothing is stored unless the load calls onAdLoaded.
		GmaAdLoader gmaIAdLoader = this.adLoader;
		gmaIAdLoader.loadAd(new AdLoadListener() {
			@Override
			public final void onAdLoaded() {
				AdLoadCallbackTask task = AdLoadCallbackTask.this;
				// Keep the loaded ad under its request's key
				task.loader.loadedAds.put(task.request.adKey, task.adLoader);
			}
		});
	}
}
