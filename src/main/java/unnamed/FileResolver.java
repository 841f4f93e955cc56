package unnamed;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileResolver {
    /**
     * Returns nothing directly; the outcome is reported through the callback.
     */
    void resolve(Request request, ResolveCallback callback);

    /**
     * Returns the file for the given request, or null if there is none.
     */
    @Nullable
    File findFile(Request request);

    interface Callback {
    }
}
