package unnamed;

import org.json.JSONObject;

public final class DefaultConfigProvider implements ConfigParser {
    @Override
    public final Sample parse(ConfigContext context, JSONObject json) {
        // The JSON is ignored, so every call returns fresh defaults.
        return createConfig(context);
    }

    public static Sample createConfig(ConfigContext context) {
        Sample.Extras coreBuckets = new Sample.Extras(8);
        Sample.Flags flags = new Sample.Flags(true, false, false);
        // The config expires one hour from now: 60 × 60 × 1000 = 3,600,000 ms.
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new Sample(expiresAt, coreBuckets, flags, 10.0, 1.2, 60);
    }
}
