/*
 * A ValuePair whose two parts are both non-null strings.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class StringPairEntry extends ValuePair {
    public StringPairEntry(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
