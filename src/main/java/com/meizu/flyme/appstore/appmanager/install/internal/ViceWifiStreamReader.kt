/*
 * Opens an HTTP input stream for a byte range over a separate network, chosen by a NetworkRequest
 * with a single transport type, instead of the default route. Each call registers a one-shot
 * callback, waits up to five seconds for that network, unregisters it and opens the connection
 * through that Network. Redirects are followed with the same start offset. Any connect failure,
 * non-2xx reply, or full reply to a resumed request gives null, and the caller closes the stream
 * it gets.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import com.meizu.flyme.appstore.appmanager.util.LogUtil

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class ViceWifiStreamReader(private val cntManager: ConnectivityManager) {
    /**
     * Example: startPosition 1000 sends "bytes=1000-" and needs 206; with startPosition 0 a plain
     * 200 is also accepted.
     */
    fun getInputStream(url: String, startPosition: Long): InputStream? {
        val urlConnection = getURLConnection(url) ?: return null
        urlConnection.connectTimeout = TIMEOUT_CONNECT
        urlConnection.readTimeout = TIMEOUT_READ
        urlConnection.setRequestProperty("Range", "bytes=$startPosition-")
        var inputStream: InputStream? = null
        try {
            urlConnection.connect()
            val code: Int = urlConnection.responseCode
            if (code !in 200..299) {
                // Each redirect hop looks up the network again and reconnects; a redirect without
                // Location falls through to the failure branch.
                if (isRedirect(code)) {
                    val newUrl = urlConnection.getHeaderField("Location")
                    if (newUrl != null) {
                        urlConnection.disconnect()
                        return getInputStream(newUrl, startPosition)
                    }
                }
                LogUtil.e(
                    TAG,
                    "Failed to connect to download URL: " + urlConnection.responseCode + "," + urlConnection.responseMessage
                )
                urlConnection.disconnect()
            } else if (startPosition > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                LogUtil.e(TAG, "Range request not served as partial content: $code")
                urlConnection.disconnect()
            } else {
                // The connection stays open; closing this stream is what releases it.
                inputStream = urlConnection.inputStream
            }
        } catch (e: IOException) {
            LogUtil.e(TAG, "connection exception:$e")
            urlConnection.disconnect()
            return null
        }
        return inputStream
    }

    private fun getURLConnection(url: String): HttpURLConnection? {
        // No matching network within the wait means no connection at all.
        val network: Network = getViceWifiNetwork() ?: return null
        try {
            return network.openConnection(URL(url)) as HttpURLConnection
        } catch (e: MalformedURLException) {
            LogUtil.e(TAG, "getURLConnection: $e")
        } catch (e: IOException) {
            LogUtil.e(TAG, "getURLConnection: $e")
        }
        return null
    }

    /**
     * A new callback is used per lookup because its latches count down only once.
     */
    private fun getViceWifiNetwork(): Network? {
        val networkCallback = ViceNetworkCallback()
        val request = makeViceWifiNetworkRequest()
        if (request != null) {
            cntManager.registerNetworkCallback(request, networkCallback)
        }
        val avaiNetwork: Network? = try {
            networkCallback.waitForAvailable()
        } catch (e: InterruptedException) {
            LogUtil.e(TAG, "NetworkCallback wait was interrupted.")
            null
        } finally {
            // Unregistering in finally releases the callback on success, timeout and interrupt
            // alike.
            cntManager.unregisterNetworkCallback(networkCallback)
        }
        LogUtil.d(TAG, "getViceWifiNetwork = $avaiNetwork")
        return avaiNetwork
    }

    /**
     * Covers 300 to 303 plus 307 and 308, which HttpURLConnection has no constants for.
     */
    private fun isRedirect(code: Int): Boolean {
        return code == HttpURLConnection.HTTP_MULT_CHOICE || code == HttpURLConnection.HTTP_MOVED_PERM ||
                code == HttpURLConnection.HTTP_MOVED_TEMP || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308
    }

    /**
     * Only the first onAvailable releases a waiter; later calls just update currentNetwork.
     */
    private inner class ViceNetworkCallback : ConnectivityManager.NetworkCallback() {
        var currentNetwork: Network? = null
        var lastLostNetwork: Network? = null
        private val mAvailableLatch: CountDownLatch = CountDownLatch(1)
        private val mLostLatch: CountDownLatch = CountDownLatch(1)
        private val mUnavailableLatch: CountDownLatch = CountDownLatch(1)

        override fun onAvailable(network: Network) {
            LogUtil.i(TAG, "onAvailable network:$network")
            currentNetwork = network
            mAvailableLatch.countDown()
        }

        /**
         * currentNetwork is cleared only when the lost network is the one being tracked.
         */
        override fun onLost(network: Network) {
            lastLostNetwork = network
            if (network == currentNetwork) {
                currentNetwork = null
            }
            mLostLatch.countDown()
        }

        override fun onUnavailable() {
            mUnavailableLatch.countDown()
        }

        @Throws(InterruptedException::class)
        fun waitForAvailable(): Network? {
            // Returns currentNetwork as it is on waking, which is null if that network was already
            // lost; a five-second timeout also gives null.
            return if (mAvailableLatch.await(5, TimeUnit.SECONDS)) {
                currentNetwork
            } else null
        }

        @Throws(InterruptedException::class)
        fun waitForLost(): Network? {
            return if (mLostLatch.await(5, TimeUnit.SECONDS)) {
                lastLostNetwork
            } else null
        }

        @Throws(InterruptedException::class)
        fun waitForUnavailable(): Boolean {
            return mUnavailableLatch.await(2, TimeUnit.SECONDS)
        }
    }

    /**
     * WrongConstant is suppressed because the transport value is not one the platform declares.
     */
    @SuppressLint("WrongConstant")
    private fun makeViceWifiNetworkRequest(): NetworkRequest? {
        return NetworkRequest.Builder()
            .addTransportType(TRANSPORT_VICE_WIFI)
            .build()
    }

    companion object {
        const val TAG: String = "ViceWifiStreamReader"
        /**
         * Timeouts in milliseconds: 5 s to connect, 15 s between reads.
         */
        private const val TIMEOUT_CONNECT: Int = 5 * 1000
        private const val TIMEOUT_READ: Int = 15 * 1000
        private const val TRANSPORT_VICE_WIFI: Int = 10
    }
}
