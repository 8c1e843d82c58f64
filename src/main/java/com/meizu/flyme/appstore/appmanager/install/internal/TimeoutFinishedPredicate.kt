/*
 * Predicate that is true only when a session's state is INSTALL_FAIL or INSTALL_SUCCESS. Every
 * other state, including download states, tests false.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import io.reactivex.functions.Predicate

/**
 * 是否已经安装结束
 *
 */
internal object TimeoutFinishedPredicate : Predicate<Session> {

    override fun test(session: Session): Boolean {
        return session.state == SessionState.INSTALL_FAIL || session.state == SessionState.INSTALL_SUCCESS
    }
}
