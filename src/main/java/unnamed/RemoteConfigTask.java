/*
 * Callable for an executor. Kind 1 preloads the activated, defaults and fetched caches so that
 * later reads come from memory, and every other kind does nothing.
 */
package unnamed;

import java.util.concurrent.Callable;

/** A remote-config job run on its executor; kind 1 reads the stored values into the caches. */
public final class RemoteConfigTask implements Callable<Void> {
    public final RemoteConfigClient client;
    public final int kind;

    public RemoteConfigTask(RemoteConfigClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public Void call() {
        if (kind == 1) {
            client.activatedCache.load();
            client.defaultsCache.load();
            client.fetchHandler.f.load();
        }
        return null;
    }
}
