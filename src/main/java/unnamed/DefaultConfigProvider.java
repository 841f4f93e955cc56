/*
 * Ignores the JSON and returns a fixed default config whose expiry is one hour after creation.
 */
package unnamed;

import org.json.JSONObject;

public final class DefaultConfigProvider implements ConfigParser {
    @Override
    public final ParsedConfig parse(ConfigContext context, JSONObject json) {
        return createConfig(context);
    }

    public static ParsedConfig createConfig(ConfigContext context) {
        ParsedConfig.Extras coreBuckets = new ParsedConfig.Extras(8);
        ParsedConfig.Flags flags = new ParsedConfig.Flags(true, false, false);
        // 3,600,000 ms is one hour, so a config built at time t expires at t plus 3,600,000.
        long expiresAt = System.currentTimeMillis() + 3600000;
        return new ParsedConfig(expiresAt, coreBuckets, flags, 10.0, 1.2, 60);
    }
}
