// Stand-in for the maker's app-store library: the texts of its error codes and its low-storage test.
package com.meizu.flyme.appstore.appmanager.install

import android.content.res.Resources
import com.meizu.flyme.appstore.appmanager.R

object ErrorCode {

    private const val INSUFFICIENT_STORAGE = -1004

    fun isInsufficientStorage(code: Int) = code == INSUFFICIENT_STORAGE

    fun isInsufficientStorage(throwable: Throwable) =
        throwable.message?.let { it.contains("ENOSPC") || it.contains("No space left") } == true

    fun getErrorMessage(resources: Resources, code: Int): String = resources.getString(
        when (code) {
            INSUFFICIENT_STORAGE -> R.string.insufficient_storage
            -1003 -> R.string.open_write_not_allowed
            -1006 -> R.string.patch_fail
            else -> R.string.unexpected_exception
        }
    )

    fun getHttpErrorMessage(resources: Resources, code: Int) =
        resources.getString(R.string.network_request_exception) + "(" + code + ")"
}
