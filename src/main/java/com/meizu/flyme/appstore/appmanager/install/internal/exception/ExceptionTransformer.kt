/*
 * Turns any error from the upstream install or download stream into one last emission of the
 * session, which is then marked failed with a state, an error code, a localized description and
 * the raw exception message, so the stream ends normally rather than with an error. Each error
 * first resets the earlier error fields and the speed. A session that has already terminated is
 * returned without being classified again. Otherwise the exception type picks the state, code and
 * text. An insufficient-storage check may then overwrite the code and text, and the raw message is
 * stored last.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.exception

import android.content.Context
import android.text.TextUtils
import com.meizu.flyme.appstore.appmanager.R
import com.meizu.flyme.appstore.appmanager.install.ErrorCode
import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.install.internal.dao.isStorageSpaceEnough
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.io.IOException
import java.util.concurrent.TimeoutException

@Suppress("PrivatePropertyName", "LocalVariableName")
class ExceptionTransformer(private val mContext: Context,private val mSession: Session) : ObservableTransformer<Session, Session> {
    override fun apply(upstream: Observable<Session>): ObservableSource<Session> {
        // onErrorReturn emits the value the lambda returns and then completes, so subscribers see
        // a normal item followed by completion instead of onError.
        return upstream.onErrorReturn {
            LogUtil.e(TAG, it.toString())

            // Clearing the error and zeroing the speed happen before the terminated check, so even
            // a session returned early reports no stale error and zero speed.
            mSession.clearError()
            mSession.speed = 0
            if (mSession.isTerminated()) return@onErrorReturn mSession

            // Kotlin's when picks the first branch whose type matches, so branch order matters.
            // Any of the custom exceptions that is an IOException subtype is handled by its own
            // branch before the generic IOException branch.
            when (it) {
                is TimeoutException -> {
                    mSession.state = SessionState.INSTALL_FAIL
                    mSession.errorCode = -999
                    mSession.errorDes = ErrorCode.getErrorMessage(mContext.resources, -999)
                }

                is SecurityException -> {
                    mSession.state = SessionState.INSTALL_FAIL
                    // This is an exact, case-sensitive match on the message. TextUtils.equals
                    // returns false for a null message, which then falls to the -1000 branch.
                    if (TextUtils.equals("openWrite not allowed after commit", it.message)) {
                        mSession.errorCode = -1003
                        mSession.errorDes = mContext.getString(R.string.open_write_not_allowed)
                    } else {
                        mSession.errorCode = -1000
                        mSession.errorDes = mContext.getString(R.string.unexpected_exception)
                    }
                }

                is InputStreamSkipException -> {
                    mSession.state = SessionState.DOWNLOAD_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.server_skip_exception)
                }

                is SessionCreateException -> {
                    mSession.state = SessionState.INSTALL_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.session_create_exception)
                }

                is SessionOpenException -> {
                    // The same -1004 code and insufficient_storage text used by the later override
                    // are applied here when the session reports too little space. Otherwise the
                    // generic -1002 session-open text is used.
                    if (!mSession.isStorageSpaceEnough) {
                        mSession.state = SessionState.DOWNLOAD_FAIL
                        mSession.errorCode = -1004
                        mSession.errorDes = mContext.getString(R.string.insufficient_storage)
                    } else {
                        mSession.state = SessionState.DOWNLOAD_FAIL
                        mSession.errorCode = -1002
                        mSession.errorDes = mContext.getString(R.string.session_open_exception)
                    }
                }
                is SessionSysException -> {
                    mSession.state = SessionState.INSTALL_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.session_sync_exception)
                }

                is SessionWrittenException -> {
                    mSession.state = SessionState.DOWNLOAD_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.session_writing_exception)
                }

                is RequestStreamException -> {
                    mSession.state = SessionState.DOWNLOAD_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.network_request_exception)
                }

                is HttpErrorCodeException -> {
                    mSession.state = SessionState.DOWNLOAD_FAIL
                    // The server's HTTP status is stored directly as errorCode. For example, a 404
                    // stays 404, so this is the only branch whose code is not a fixed constant.
                    mSession.errorCode = it.code
                    mSession.errorDes = ErrorCode.getHttpErrorMessage(mContext.resources,it.code)
                }

                is FileIllegalException -> {
                    mSession.state = SessionState.DOWNLOAD_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.server_content_length_error)
                }

                is IOException -> {
                    // Only type 2 is classed as an install failure here. Every other type value is
                    // treated as a download failure.
                    if (mSession.type == 2)
                        mSession.state = SessionState.INSTALL_FAIL
                    else
                        mSession.state = SessionState.DOWNLOAD_FAIL
                    mSession.errorCode = -1002
                    // This checks the exception class's package name. For example,
                    // java.net.SocketException lives in "java.net", which contains ".net", so it
                    // gets the server_disconnection text.
                    if (it.javaClass.`package`!!.name.contains(".net")) {
                        mSession.errorDes = mContext.getString(R.string.server_disconnection)
                    } else {
                        mSession.errorDes = ErrorCode.getErrorMessage(mContext.resources, -1002)
                    }
                }

                is InputStreamReadException -> {
                    mSession.state = SessionState.DOWNLOAD_FAIL
                    mSession.errorCode = -1002
                    mSession.errorDes = mContext.getString(R.string.network_request_exception)
                }

                else -> {
                    // A null message makes the safe call yield null, and null == true is false, so
                    // exceptions without a message become a -1000 download failure.
                    if (it.message?.contains("Files still open") == true) {
                        mSession.state = SessionState.INSTALL_FAIL
                        mSession.errorCode = -1002
                        mSession.errorDes = ErrorCode.getErrorMessage(mContext.resources, -1002)
                    } else {
                        mSession.state = SessionState.DOWNLOAD_FAIL
                        mSession.errorCode = -1000
                        mSession.errorDes = mContext.getString(R.string.unexpected_exception)
                    }
                }
            }

            // This runs after the when, so it overrides the code and description of any branch but
            // leaves the state that branch chose.
            if (ErrorCode.isInsufficientStorage(it)){
                mSession.errorDes = mContext.getString(R.string.insufficient_storage)
                mSession.errorCode = -1004
            }

            // A null message stays null. An empty message is replaced by toString(), so for
            // example IOException("") yields "java.io.IOException".
            mSession.errorMsg = when {
                it.message == null -> {
                    null
                }
                it.message?.isNotEmpty() == true -> {
                    it.message
                }
                else -> {
                    it.toString()
                }
            }

            mSession
        }
    }

    companion object {
        private const val TAG = "ExceptionTransformer"
    }

}
