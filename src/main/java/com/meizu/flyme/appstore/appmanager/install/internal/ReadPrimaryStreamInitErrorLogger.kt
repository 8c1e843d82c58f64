/*
 * Logs a throwable as an error under the SessionInstaller tag, prefixed with
 * readPrimaryStreamInit, and takes no other action.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.util.LogUtil
import io.reactivex.functions.Consumer

internal object ReadPrimaryStreamInitErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtil.e("SessionInstaller", "readPrimaryStreamInit:$throwable")
    }
}
