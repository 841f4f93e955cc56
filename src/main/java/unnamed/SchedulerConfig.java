/*
 * Holds a clock and per-priority backoff settings, and computes the delay for one priority.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

@AutoValue
public abstract class SchedulerConfig {


    public abstract Clock getClock();

    public abstract Map<Priority, BackoffEntry> getEntries();

    public final long computeDelay(Priority priority, long j, int i) {
        long a = j - getClock().getTime();
        BackoffEntry backoffEntry = (BackoffEntry) getEntries().get(priority);
        long baseDelay = backoffEntry.getBaseDelay();
        long j2 = 2;
        if (baseDelay > 1) {
            j2 = baseDelay;
        }
        // Example: baseDelay 1000 and i 3 give j2 1000 and a factor of ln 10000 / ln 2000 ≈ 1.21,
        // so 1000 × 9 × 1.21 ≈ 10906. That is raised to at least a, the time left until j, then
        // capped at maxDelay. With i 1, the log of zero makes the factor 1.
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(j2 * ((long) (i - 1))));
        double d = (double) baseDelay;
        double d2 = (double) (i - 1);
        return Math.min(Math.max((long) (d * Math.pow(3.0d, d2) * max), a), backoffEntry.getMaxDelay());
    }

    @AutoValue
    public abstract static class BackoffEntry {
        public abstract long getBaseDelay();

        public abstract Set<ConstraintType> getConstraints();

        public abstract long getMaxDelay();

        @AutoValue.Builder
        public abstract static class BackoffEntryBuilder {

        }
    }
    public enum ConstraintType {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING;
    }
}
