/*
 * Bundles three unrelated callbacks that each read their context from the untyped fields p and q.
 * onPaidEvent reports banner ad revenue, invoke forwards an exoplayer listener event chosen by
 * kind, and then handles the result of a remote-config real-time connection task. Each instance
 * must be built with arguments matching the role it is used in, since each method casts p and q to
 * its own types.
 */
package unnamed;

import android.util.Log;

import com.applovin.exoplayer2.g.a_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

/**
 * Implements several callback interfaces in one class; {@code kind} selects the event forwarded by {@link #invoke}.
 */
public final class MultiCallback implements OnPaidEventListener, com.applovin.exoplayer2.l.p.a, Continuation
{
    public MultiCallback(int kind, Object p, Object q)
    {
        this.kind = kind;
        this.p = p;
        this.q = q;
    }

    @Override
    public final void onPaidEvent(AdValue value){
        BannerAdListener listener = (BannerAdListener) p;
        AdView adView = (AdView) q;
        AdManager adManager = listener.owner;
        // Revenue is attributed using the response info of the adapter that actually loaded the
        // banner.
        AdManager.trackAdRevenue(adView.getResponseInfo().getLoadedAdapterResponseInfo(), value);
        Log.d("Admob","OnPaidEvent banner:"+value.getValueMicros());
        AdAnalytics.logPaidEvent(adManager.context, value, adView.getAdUnitId(), 1);
    }

    @Override
    public final void invoke(Object listener)
    {
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a.K((com.applovin.exoplayer2.a.b.a) p, (Exception) q,
                        (com.applovin.exoplayer2.a.b) listener);
                break;
            // Any kind other than 1 takes this branch, with q cast to a_2 instead of Exception.
            default:
                com.applovin.exoplayer2.a.a.d0((com.applovin.exoplayer2.a.b.a) p, (a_2) q,
                        (com.applovin.exoplayer2.a.b) listener);
                break;
        }
    }

    @Override
    public final Object then(Task task) throws Exception
    {
        com.google.firebase.remoteconfig.internal.d client = (com.google.firebase.remoteconfig.internal.d) p;
        Task connectionTask = (Task) q;

        HttpURLConnection connection = null;
        Integer responseCode = null;

        try {
            // A failed connection task becomes an IOException, so it follows the same
            // logged-and-retry path as network errors.
            if (!connectionTask.isSuccessful()) {
                throw new IOException(connectionTask.getException());
            }
            // The b flag is set while a connection is handled and cleared again in finally, with
            // every access synchronized on the client.
            synchronized (client) {
                client.b = true;
            }
            connection = (HttpURLConnection) connectionTask.getResult();
            responseCode = Integer.valueOf(connection.getResponseCode());
            // Only a 200 response updates c and starts reading the stream; any other code is
            // handled in the finally block.
            if (responseCode.intValue() == 200) {
                synchronized (client) {
                    client.c = 8;
                }
                client.o.d(0, com.google.firebase.remoteconfig.internal.c.f);
                client.j(connection).c();
            }
        }
        catch (IOException ex) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", ex);
        }
        finally {
            // Everything below runs whether or not an exception occurred, so connection and
            // responseCode may still be null here.
            com.google.firebase.remoteconfig.internal.d.b(connection);
            synchronized (client) {
                client.b = false;
            }
            // A missing response code counts as retryable.
            boolean retryable = responseCode == null || com.google.firebase.remoteconfig.internal.d.d(responseCode);
            // Retryable outcomes pass the current time from client.n to client.k.
            if (retryable) {
                client.k(new Date(client.n.currentTimeMillis()));
            }
            // A non-retryable code other than 200 is reported as an HttpStatusException. For
            // example, 404 (if d.d rejects it) keeps the message ending in "HTTP status code:
            // 404", while 403 replaces that message with text read from the error stream.
            if (!retryable && responseCode.intValue() != 200) {
                String s = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                if (responseCode.intValue() == 403) {
                    s = com.google.firebase.remoteconfig.internal.d.f(connection.getErrorStream());
                }
                client.g(new HttpStatusException(responseCode.intValue(), s, 0));
            }
            else {
                // Reached for retryable codes and for 200.
                client.h();
            }
        }
        // When the body completes, the result is a finished task holding null; IOExceptions are
        // only logged, and outcomes are reported through the client.
        return Tasks.forResult((Object) null);
    }

    public final int kind;
    public final Object p, q;
}
