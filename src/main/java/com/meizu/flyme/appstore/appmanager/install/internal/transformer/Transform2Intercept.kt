/*
 * Measures active time per session by stamping startTime when a session enters a start state and
 * adding the elapsed time to duration when it pauses, cancels or ends its download. Sessions are
 * changed in place and passed on.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.transformer

import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class Transform2Intercept : ObservableTransformer<Session, Session> {
    override fun apply(upstream: Observable<Session>): ObservableSource<Session> {
        return upstream.doOnNext { session ->
            when (session.state) {
                SessionState.CREATED,
                SessionState.WAITING,
                SessionState.STARTED -> {
                    // Each start state overwrites the stamp. For example, CREATED at t=0, WAITING
                    // at t=5, STARTED at t=10 and then PAUSED at t=30 adds 20, not 30.
                    session.startTime = System.currentTimeMillis()
                }

                SessionState.PAUSED,
                SessionState.CANCELED,
                SessionState.DOWNLOAD_FAIL,
                SessionState.DOWNLOAD_SUCCESS -> {
                    // A startTime of 0 means no interval is open, so a second stop in a row, such
                    // as PAUSED then CANCELED, adds nothing.
                    if (session.startTime != 0L) {
                        session.duration += System.currentTimeMillis() - session.startTime
                    }
                    session.startTime = 0L
                }

                else -> {

                }
            }
        }
    }
}
