/*
 * Keeps a volatile static instance slot and an insertion-ordered map from string keys to string
 * lists, empty after construction.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.List;

public final class ConfigStore {

  public static volatile ConfigStore instance;

  public LinkedHashMap<String, List<String>> valuesByKey;

  public ConfigStore() {
    valuesByKey  = new LinkedHashMap<>();
    new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

  }

  
}
