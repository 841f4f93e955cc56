/*
 * format and the int overload both forward to formatDuration(long).
 */
package unnamed;

import java.util.Locale;

/** Writes a length in milliseconds as mm:ss, as the recording lists and the mixer's cue labels show it. */
public final class DurationFormatter {
    public static String format(long millis) {
        return formatDuration(millis);
    }

    public static String formatDuration(int millis) {
        return formatDuration((long) millis);
    }

    public static String formatDuration(long millis) {
        // Integer division drops the leftover milliseconds, so 125999 ms gives 125 s, shown as
        // 02:05. Minutes are not capped at 59, so 3600000 ms shows as 60:00.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
