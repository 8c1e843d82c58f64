/*
 * Base for a task that drives one Session: pause and stop give the resulting session, while start
 * and listen stream session updates. checkNetworkAvailable accepts any network when
 * allowMobileData is set, otherwise only Wi-Fi.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.util.NetworkStatusManager
import io.reactivex.Observable
import io.reactivex.Single

abstract class ITask(val session: Session) {

    abstract fun pause(): Single<Session>
    abstract fun stop(): Single<Session>
    abstract fun start(): Observable<Session>

    abstract fun isRunning(): Boolean

    abstract fun listen(): Observable<Session>

    val checkNetworkAvailable: Boolean
        get() = if (session.allowMobileData) {
            NetworkStatusManager.isNetworkAvailable()
        } else {
            NetworkStatusManager.isWifiAvailable()
        }

    /**
     * Stays null until assigned, so "unknown" differs from false.
     */
    var lastWifiAvailable: Boolean? = null
}
