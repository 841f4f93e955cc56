/*
 * Holds the editor for the cached config values and the listener that receives experiments. It
 * also turns an experiments JSON array into a list of string maps in the form that listener takes.
 */
package unnamed;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activation of fetched remote-config values: the pending values are committed, then the A/B
 * experiments that came with them go to the experiments listener.
 */
public final class TaskChain {
    public final SharedPreferences.Editor configCache;
    public final AbtListener abtListener;

    public TaskChain(SharedPreferences.Editor configCache, AbtListener abtListener) {
        this.configCache = configCache;
        this.abtListener = abtListener;
    }

    /** Takes the experiments now running in place of the previous ones. */
    public interface AbtListener {
        void replaceExperiments(List<Map<String, String>> experiments) throws AbtException;
    }

    /** Each experiment of the JSON array as a map of its fields. */
    public static ArrayList<Map<String, String>> parseExperiments(JSONArray experiments) throws JSONException {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        // Order is kept: the i-th object of the array becomes the i-th map, and an empty array
        // gives an empty list.
        for (int i = 0; i < experiments.length(); i++) {
            // An element that is not an object makes getJSONObject throw JSONException, which ends
            // the whole parse, so no partial list is returned.
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> fields = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each key is copied with its value read by getString into a fresh HashMap per
                // experiment, so the maps share nothing.
                fields.put(key, experiment.getString(key));
            }
            list.add(fields);
        }
        return list;
    }
}
