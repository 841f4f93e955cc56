// Stand-in for Firebase Remote Config's realtime HTTP client (remoteconfig.internal.d). Nothing
// makes one (its constructor is private), so the app's connection continuation that casts to it
// never runs; it declares what that continuation uses. See README.
package com.google.firebase.remoteconfig.internal;

import java.io.IOException;
import java.io.InputStream;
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
        return statusCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT || statusCode == 429
                || statusCode == HttpURLConnection.HTTP_BAD_GATEWAY || statusCode == HttpURLConnection.HTTP_UNAVAILABLE
                || statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT;
    }

    /** The body of an error response, as text. */
    public static String f(InputStream errorStream) {
        try {
            return errorStream == null ? "" : new String(errorStream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public interface Clock {
        long currentTimeMillis();
    }

    public interface StreamListener {
        void c();
    }
}
