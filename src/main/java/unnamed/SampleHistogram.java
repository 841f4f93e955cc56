/*
 * Holds one histogram's identity, timing and sample storage as public fields; the constructor only
 * stores its arguments and adds no checks.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.TreeMap;

public final class SampleHistogram {

    @NonNull
    public final String tag;

    @NonNull
    public final String label;

    public final long startMillis;

    /**
     * Starts at 0 and, unlike the identity fields, can be updated later.
     */
    public long elapsedMillis;

    public int count;

    public final int limit;

    public final int capacity;

    @NonNull
    public int[] values;

    @NonNull
    public final TreeMap<Integer, Integer> counts;

    public SampleHistogram(@NonNull String tag, @NonNull String label, long startMillis, int count, int offset, int capacity, @NonNull int[] values, @NonNull TreeMap counts) {
        this.tag = tag;
        this.label = label;
        this.startMillis = startMillis;
        this.elapsedMillis = 0L;
        this.count = count;
        // The argument named offset is stored here as limit.
        this.limit = offset;
        this.capacity = capacity;
        // The array and the map are stored as given, not copied, so later changes by the caller
        // show through.
        this.values = values;
        this.counts = counts;
    }
}
