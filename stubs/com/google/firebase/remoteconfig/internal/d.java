// Stand-in for Firebase Remote Config's realtime HTTP client (remoteconfig.internal.d). No
// realtime connection is opened here, so none is made; it declares what the app's connection
// continuation uses, and its static helpers work as the SDK's do. See README.
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public abstract class d {
    /** True while a connection is being handled. */
    public boolean b;
    /** Connection attempts left. */
    public int c;
    public Clock n;
    public com.google.firebase.remoteconfig.internal.c o;

    private d() {
    }

    /** The listener that reads the config-update stream of an open connection. */
    public abstract StreamListener j(HttpURLConnection connection);

    /** Records a failed connection at the given time. */
    public abstract void k(Date failedAt);

    /** Connects again once the backoff has ended. */
    public abstract void h();

    /** Hands a connection error to the update listeners. */
    public abstract void g(Exception error);

    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Timeouts, throttling and unavailable or overloaded gateways are worth retrying. */
    public static boolean d(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    /** The body of an error response, as text (as far as it could be read). */
    public static String f(InputStream errorStream) {
        StringBuilder body = new StringBuilder();
        if (errorStream == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream, StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                body.append(line);
            }
        } catch (IOException ignored) {
        }
        return body.toString();
    }

    public interface Clock {
        long currentTimeMillis();
    }

    public interface StreamListener {
        void c();
    }
}
