/*
 * Maps any throwable to false, turning an Rx error into a plain failure value.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import io.reactivex.functions.Function

/**
 * 将流写入的Boolean为false
 *
 */
internal object WriteStreamErrorToFalse : Function<Throwable, Boolean> {

    override fun apply(t: Throwable): Boolean {
        return java.lang.Boolean.FALSE
    }
}
