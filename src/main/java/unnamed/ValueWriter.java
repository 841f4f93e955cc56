package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Writes values of various types for a given {@link JsonWriter2}. */
public interface ValueWriter {
    /**
     * Each write takes the JsonWriter2 to write into and returns a ValueWriter so calls can chain.
     * writeObject also accepts null.
     */
    @NonNull
    ValueWriter writeObject(@NonNull JsonWriter2 writer, @Nullable Object object) throws IOException;

    @NonNull
    ValueWriter writeBoolean(@NonNull JsonWriter2 writer, boolean number) throws IOException;

    @NonNull
    ValueWriter writeInt(@NonNull JsonWriter2 writer, int number) throws IOException;

    @NonNull
    ValueWriter writeDouble(@NonNull JsonWriter2 writer, double number) throws IOException;

    @NonNull
    ValueWriter writeLong(@NonNull JsonWriter2 writer, long number) throws IOException;
}
