/*
 * Consumer that writes each session it receives to the debug log under the SessionInstaller tag,
 * using the session's toString.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import io.reactivex.functions.Consumer

/**
 * 打印Session信息
 *
 */
internal object TimeoutSessionLogger : Consumer<Session> {

    override fun accept(session: Session) {
        LogUtil.d("SessionInstaller", session.toString())
    }
}
