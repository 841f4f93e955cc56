/*
 * Socket adapter that uses the platform SSLSockets API to negotiate ALPN on Android 10 and later.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

class PlatformSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean =
            SSLSockets.isSupportedSocket(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            // An empty protocol string means nothing was negotiated, so it becomes null, as does a
            // socket that does not support the query.
            sslSocket.applicationProtocol?.takeIf { it != "" }
        } catch (e: UnsupportedOperationException) {
            null
        }
    }

    override fun configureTls(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol?>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val parameters = sslSocket.sslParameters
            // The parameters are edited on a local object and then written back, so the protocol
            // list takes effect on the socket.
            parameters.applicationProtocols = Platform.protocolNames(protocols)
                .toTypedArray()
            sslSocket.sslParameters = parameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

    /**
     * Requires API 29 (Q), where SSLSockets is available.
     */
    override val isSupported: Boolean
        get() = Platform.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
