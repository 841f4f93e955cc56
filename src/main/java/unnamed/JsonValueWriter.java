package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Writes single values and returns the writer for further calls. */
public interface JsonValueWriter {
    /**
     * Accepts a null string, and how null is written is up to the implementation.
     */
    @NonNull
    JsonValueWriter writeString(@Nullable String value) throws IOException;

    @NonNull
    JsonValueWriter writeBoolean(boolean value) throws IOException;
}
