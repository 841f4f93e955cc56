/*
 * Builder gathers the geography and the test device ids, and build() passes them to a
 * ConsentDebug. geography stays 0 unless it is set. The id list is shared, not copied, so ids
 * added to the Builder's list after build() also appear in the built object's testDeviceIds.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Consent debug settings: the geography to act as and the devices that count as test devices. */
public final class ConsentDebug {
    public final int geography;
    public final List<String> testDeviceIds;

    public ConsentDebug(Builder builder) {
        this.geography = builder.geography;
        this.testDeviceIds = builder.testDeviceIds;
    }

    public static final class Builder {
        public final Context context;
        /** 0 disabled, 1 EEA, 2 not EEA. */
        public int geography;
        public final List<String> testDeviceIds = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public ConsentDebug build() {
            return new ConsentDebug(this);
        }
    }
}
