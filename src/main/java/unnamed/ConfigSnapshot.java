/*
 * An immutable bundle of config values and fetch metadata that toJson and fromJson turn to and
 * from a JSON string, so it can be kept as text. Both methods use the same five keys. fetchTime
 * travels as epoch milliseconds and comes back as a new Date.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * One set of remote-config values (the defaults, the last fetched or the active ones), with the
 * time it was fetched and the data that came with it.
 */
public final class ConfigSnapshot {
    /** The fetch time given to the defaults, which were never fetched. */
    public static final Date defaultFetchTime = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersion;

    public ConfigSnapshot(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata, long templateVersion) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersion = templateVersion;
    }

    /**
     * fetch_time is written as getTime(), so defaultFetchTime becomes 0. A null fetchTime throws
     * NullPointerException. A null JSON field is dropped by org.json's put, and fromJson then
     * rejects the result.
     */
    public String toJson() throws JSONException {
        return new JSONObject()
                .put("configs", configs)
                .put("fetch_time", fetchTime.getTime())
                .put("abt_experiments", abtExperiments)
                .put("personalization_metadata", personalizationMetadata)
                .put("template_version", templateVersion)
                .toString();
    }

    /**
     * Every key is required. A missing or wrongly typed key throws JSONException instead of
     * falling back to a default.
     */
    public static ConfigSnapshot fromJson(String json) throws JSONException {
        JSONObject stored = new JSONObject(json);
        return new ConfigSnapshot(stored.getJSONObject("configs"), new Date(stored.getLong("fetch_time")),
                stored.getJSONArray("abt_experiments"), stored.getJSONObject("personalization_metadata"),
                stored.getLong("template_version"));
    }
}
