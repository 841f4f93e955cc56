/*
 * The time is stamped once at construction and the file name is derived from it. toString gives
 * the JSON body to write.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One error report: its message, the time (seconds) it was made, and the file it is written to. */
public final class ErrorReportEntry {
    public final String message;
    public final Long timestamp;
    public final String fileName;

    public ErrorReportEntry(String message) {
        this.message = message;
        this.timestamp = System.currentTimeMillis() / 1000;
        // Whole seconds make up the name, so timestamp 42 gives error_log_42.json. Two entries
        // made within the same second get the same file name.
        this.fileName = "error_log_" + timestamp + ".json";
    }

    /** The report as JSON, the form it is written in; null if it cannot be made. */
    @Override
    public String toString() {
        try {
            return new JSONObject().put("timestamp", timestamp).put("error_message", message).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
