/*
 * Tracks whether internet and Wi-Fi are available and notifies registered listeners when either
 * flag changes. initInstance must run first: it fills the lateinit connMgr and registers this
 * object as the default-network callback on the main looper. Capability changes derive both flags
 * from NetworkCapabilities. Loss, unavailability and NetworkReceiver broadcasts instead re-query
 * the active NetworkInfo. Both paths compare the result with the last stored pair, notify only on
 * a difference, and then store the new pair.
 */
package com.meizu.flyme.appstore.appmanager.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.RemoteException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 手机联网工具类
 */
object NetworkStatusManager : ConnectivityManager.NetworkCallback() {

    private const val TAG = "NetworkStatusManager"
    /**
     * Action of the sticky broadcast read by isViceWifiAvailable.
     */
    private const val VICE_WIFI_NETWORK_STATE_CHANGED_ACTION = "android.net.vicewifi.STATE_CHANGE"
    /**
     * Assigned only in initInstance; any query before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var connMgr: ConnectivityManager
    /**
     * Null until the first evaluation, so the first computed state always counts as a change and
     * notifies listeners.
     */
    private var lastNetworkAvailable: Boolean? = null
    private var lastWifiAvailable: Boolean? = null

    /**
     * CopyOnWriteArrayList lets callback iterate without locking while listeners are added or
     * removed; the synchronized blocks make the contains-then-add check atomic.
     */
    private val mStatusListeners: MutableList<NetworkChangeListener> = CopyOnWriteArrayList()


    /**
     * Returns the object itself so Java callers reach the singleton through a static method.
     */
    @JvmStatic
    fun getInstance(): NetworkStatusManager = NetworkStatusManager

    fun initInstance(context: Context) {
        connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a main-looper Handler, every NetworkCallback override in this object runs on the
        // main thread.
        connMgr.registerDefaultNetworkCallback(this, Handler(Looper.getMainLooper()))
    }

    /**
     * Whether the active network is connected and available
     */
    fun isNetworkAvailable(): Boolean {
        try {
            val connMgr = connMgr
            // Both flags must be true; a null activeNetworkInfo, meaning no active network, yields
            // false.
            return connMgr.activeNetworkInfo?.isConnected == true
                    && connMgr.activeNetworkInfo?.isAvailable == true
        } catch (e: RemoteException) {
            LogUtil.e(TAG, "isNetworkAvailable:$e")
        }
        return false
    }

    fun isViceWifiAvailable(context: Context): Boolean {
        // A null receiver registers nothing and only returns the current sticky intent for the
        // action, or null if none has been broadcast.
        val intent = context.registerReceiver(null, IntentFilter(VICE_WIFI_NETWORK_STATE_CHANGED_ACTION))
        if (intent != null) {
            val networkInfo = intent.getParcelableExtra<Parcelable>("networkInfo")
            if (networkInfo != null) {
                // The extra is cast to NetworkInfo here; a Parcelable of another type would throw
                // ClassCastException.
                networkInfo as NetworkInfo
                return networkInfo.isConnected && networkInfo.isAvailable
            }
        }
        return false
    }

    fun isWifiAvailable(): Boolean {
        try {
            val networkAvailable = isNetworkAvailable()
            val connMgr = connMgr
            val isWifiConnected = connMgr.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
            // The type value 7 counts as Wi-Fi alongside TYPE_WIFI.
            val viceWifiConnected = connMgr.activeNetworkInfo?.type == 7
            return networkAvailable && (isWifiConnected || viceWifiConnected)
        } catch (e: Exception) {
            LogUtil.e(TAG, "isWifiAvailable:$e")
        }
        return false
    }


    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogUtil.i(TAG, "onAvailable:{$network}")
    }

    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        super.onBlockedStatusChanged(network, blocked)
        LogUtil.i(TAG, "onBlockedStatusChanged:$network:$blocked")
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // onAvailable does not notify anyone; listeners learn about a new network only when its
        // capabilities arrive here.
        callback(network, networkCapabilities)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        LogUtil.i(TAG, "onLinkPropertiesChanged:$network:$linkProperties")
    }

    override fun onLosing(network: Network, maxMsToLive: Int) {
        super.onLosing(network, maxMsToLive)
        LogUtil.i(TAG, "onLosing:$network:$maxMsToLive")
    }


    override fun onLost(network: Network) {
        super.onLost(network)
        LogUtil.i(TAG, "onLost:$network")
        // The lost network says nothing about what remains, so the state is re-read from whatever
        // network is now active.
        callback()
    }

    override fun onUnavailable() {
        super.onUnavailable()
        LogUtil.i(TAG, "onUnavailable")
        callback()
    }


    fun registerNetworkListener(listener: NetworkChangeListener) {
        synchronized(mStatusListeners) {
            if (!mStatusListeners.contains(listener)) {
                mStatusListeners.add(listener)
            }
        }
        // A new listener, or one already registered, immediately receives the live state read from
        // connMgr rather than the cached last pair; this call runs outside the lock.
        listener.onNetworkStatusChange(isNetworkAvailable(), isWifiAvailable())
    }

    fun unregisterNetworkListener(listener: NetworkChangeListener) {
        synchronized(mStatusListeners) {
            mStatusListeners.remove(listener)
        }
    }

    private fun callback(network: Network, networkCapabilities: NetworkCapabilities) {
        // Only the INTERNET capability is checked, not whether the connection was validated.
        val networkAvailable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Bluetooth transport also counts as Wi-Fi, and the flag is false whenever internet is
        // false; e.g. a Wi-Fi transport without INTERNET gives (false, false).
        val wifiAvailable = networkAvailable && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        // E.g. a last pair of (true, false) and a new pair of (true, true) notify listeners; an
        // identical pair only writes a debug log.
        if (lastNetworkAvailable != networkAvailable || lastWifiAvailable != wifiAvailable) {
            LogUtil.i(TAG, "onNetworkChange:internet:$networkAvailable,wifi:$wifiAvailable,$network,$networkCapabilities")
            for (listener in mStatusListeners) {
                listener.onNetworkStatusChange(networkAvailable, wifiAvailable)
            }
        } else {
            LogUtil.d(TAG, "onNetworkChange:internet:$networkAvailable,wifi:$wifiAvailable,$network,$networkCapabilities")
        }
        // The new pair is stored even when unchanged, so the next comparison is always against the
        // latest evaluation.
        lastNetworkAvailable = networkAvailable
        lastWifiAvailable = wifiAvailable
    }

    private fun callback() {
        val networkAvailable = isNetworkAvailable()
        val wifiAvailable = isWifiAvailable()
        // Same change test as the capability overload, but an unchanged state logs nothing.
        if (lastNetworkAvailable != networkAvailable || lastWifiAvailable != wifiAvailable) {
            LogUtil.i(TAG, "onNetworkChange:internet:$networkAvailable,wifi:$wifiAvailable")
            for (listener in mStatusListeners) {
                listener.onNetworkStatusChange(networkAvailable, wifiAvailable)
            }
        }
        lastNetworkAvailable = networkAvailable
        lastWifiAvailable = wifiAvailable
    }

    /**
     * Re-evaluates state the same way onLost does, so it also relies on initInstance having set
     * connMgr; otherwise isNetworkAvailable throws.
     */
    class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i(TAG, "NetworkReceiver:$intent")
            callback()
        }
    }
}
