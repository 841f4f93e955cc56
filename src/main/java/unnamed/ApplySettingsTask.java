package unnamed;

import java.util.concurrent.Callable;

/** Stores the fetch settings in the remote config's fetch metadata. */
public final class ApplySettingsTask implements Callable<Void> {
    public final RemoteConfigClient client;
    public final ConfigSettings settings;

    public ApplySettingsTask(RemoteConfigClient client, ConfigSettings settings) {
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        client.fetchHandler.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.fetchInterval).commit();
        return null;
    }
}
