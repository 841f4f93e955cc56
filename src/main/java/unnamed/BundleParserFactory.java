/*
 * One object serving three interfaces. fromBundle delegates to one of three static b(bundle)
 * methods chosen by type: 0, 1, or any other value. provideObjectInputStream passes the stream to
 * ObjectStreams. onBooleanChanged only ever sets SdkContext.enabled to true, so a false value
 * leaves it unchanged.
 */
package unnamed;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class BundleParserFactory implements g_2.a, FeatureManager.Listener, ObjectStreams.InputStreamProvider {
    public final int type;

    public BundleParserFactory(int type) {
        this.type = type;
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        switch (this.type) {
            case 0:
                return com.applovin.exoplayer2.an.e.b(bundle);
            case 1:
                return com.applovin.exoplayer2.ba.c.b(bundle);
            default:
                return com.applovin.exoplayer2.o.b(bundle);
        }
    }

    @Override
    public final ObjectInputStream provideObjectInputStream(InputStream inputStream) throws IOException {
        return ObjectStreams.newObjectInputStream(inputStream);
    }

    @Override
    public final void onBooleanChanged(boolean enabled) {
        if (enabled) {
            SdkContext.enabled = true;
        }
    }
}
