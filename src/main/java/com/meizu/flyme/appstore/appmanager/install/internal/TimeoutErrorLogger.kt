/*
 * Logs the string form of any throwable as an error under the SessionInstaller tag and does
 * nothing else.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.util.LogUtil
import io.reactivex.functions.Consumer

internal object TimeoutErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtil.e("SessionInstaller", throwable.toString())
    }
}
