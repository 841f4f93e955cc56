/*
 * Gathers several small callbacks in one class, and kind chooses how fromBundle restores its
 * object. read parses a JSON object into a FileEntry and requires both filename and Base64
 * contents. then always returns a completed task with a null result. onActivityResult ignores its
 * result, and accept calls a method on its argument.
 */
package unnamed;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.activity.result.ActivityResult;

import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Objects;

public final class CallbackHub implements g_2.a, h, JsonCodec.Reader, SuccessContinuation, ResultHandler {

    public final int kind;

    public CallbackHub(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        in.beginObject();
        String filename = null;
        byte[] contents = null;
        while (in.hasNext()) {
            String name = in.nextName();
            Objects.requireNonNull(name);
            if (name.equals("filename")) {
                String nextString = in.nextString();
                if (nextString != null) {
                    filename = nextString;
                } else {
                    throw new NullPointerException("Null filename");
                }
            } else if (name.equals("contents")) {
                // contents holds Base64 text, and malformed text makes Base64.decode throw
                // IllegalArgumentException.
                byte[] decode = Base64.decode(in.nextString(), Base64.NO_WRAP);
                if (decode != null) {
                    contents = decode;
                } else {
                    throw new NullPointerException("Null contents");
                }
            } else {
                // Unknown keys are skipped, so extra fields do not make the parse fail.
                in.skipValue();
            }
        }
        in.endObject();
        // The names of absent fields are collected, each with a leading space, so that both can be
        // reported in one IllegalStateException message.
        String missing = filename == null ? " filename" : "";
        if (contents == null) {
            missing = Strings.concat(missing, " contents");
        }
        if (missing.isEmpty()) {
            return new FileEntry(filename, contents);
        }
        throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        return Tasks.forResult(null);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
    }

    @Override // com.applovin.exoplayer2.l.h
    public void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g.a) obj).b();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Kind 0 uses the first restorer, and any other value, not just 1, uses the second.
        switch (this.kind) {
            case 0:
                return com.applovin.exoplayer2.az.c(bundle);
            default:
                return com.applovin.exoplayer2.j.c.c_2.d(bundle);
        }
    }
}
