package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Writes values of various types for a given {@link JsonWriter2}. */
public interface ValueWriter {
    /**
     * Each write takes the field to write and returns a ValueWriter so calls can chain.
     * writeObject also accepts null.
     */
    @NonNull
    ValueWriter writeObject(@NonNull JsonWriter2 field, @Nullable Object value) throws IOException;

    @NonNull
    ValueWriter writeBoolean(@NonNull JsonWriter2 field, boolean value) throws IOException;

    @NonNull
    ValueWriter writeInt(@NonNull JsonWriter2 field, int value) throws IOException;

    @NonNull
    ValueWriter writeDouble(@NonNull JsonWriter2 field, double value) throws IOException;

    @NonNull
    ValueWriter writeLong(@NonNull JsonWriter2 field, long value) throws IOException;
}
