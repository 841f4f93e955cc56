/*
 * When run, starts a load through the given query info loader and, once the loader reports the ad
 * loaded, stores that loader in the owner's query info cache under the request's key.
 */
package unnamed;

public final class AdLoadRunnable implements Runnable {
   public final CachingScarAdLoader owner;
   public final QueryInfoLoader loader;
   public final AdRequest2 request;

   public AdLoadRunnable(CachingScarAdLoader owner, QueryInfoLoader loader, AdRequest2 request) {
      this.owner = owner;
      this.loader = loader;
      this.request = request;
   }

   @Override
   public final void run() {
      this.loader.load(new AdLoadedCallback() {
         @Override
         public final void onAdLoaded() {
            AdLoadRunnable task = AdLoadRunnable.this;
            task.owner.queryInfoCache.put(task.request.key, task.loader);
         }
      });
   }
}
