/*
 * RxJava error consumer that logs the throwable under the SessionInstaller tag with a
 * readPrimaryStreamContinue prefix and does nothing else.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import com.meizu.flyme.appstore.appmanager.util.LogUtil
import io.reactivex.functions.Consumer

internal object ReadPrimaryStreamContinueErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtil.e("SessionInstaller", "readPrimaryStreamContinue:$throwable")
    }
}
