/*
 * Persists each session that passes through, choosing per state whether to update the stored
 * record, remove it, remove its file, or remove the system session. It then logs the item and
 * later the stream's termination. Items go through unchanged. Progress writes during DOWNLOADING
 * are throttled by lastSize, which is per-instance state that every item seen by this transformer
 * shares.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.transformer

import com.meizu.flyme.appstore.appmanager.install.ErrorCode
import com.meizu.flyme.appstore.appmanager.install.SessionState
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import com.meizu.flyme.appstore.appmanager.install.internal.dao.SessionRepository
import com.meizu.flyme.appstore.appmanager.util.LogUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class Transform2Dao(private val mRepository: SessionRepository) : ObservableTransformer<Session, Session> {

    override fun apply(upstream: Observable<Session>): ObservableSource<Session> {
        return upstream.doOnNext { session ->
            when (session.state) {
                SessionState.CREATED,
                SessionState.WAITING,
                SessionState.CONNECTING,
                SessionState.STARTED,
                SessionState.PAUSED,
                SessionState.DOWNLOAD_FAIL,
                SessionState.PATCHING,
                SessionState.PATCH_SUCCESS,
                SessionState.INSTALL_START -> {
                    // These states are written on every emission, without throttling.
                    mRepository.update(session)
                }

                SessionState.DOWNLOADING -> {
                    // A write happens only when progress exceeds the last saved size by more than
                    // SAVE_DOWNLOADING_SIZE. For example, after a save at 500 bytes, the next one
                    // needs currentSize above 1,049,076.
                    if (session.currentSize - lastSize > SAVE_DOWNLOADING_SIZE) {
                        mRepository.update(session)
                        lastSize = session.currentSize
                    }
                }

                SessionState.DOWNLOAD_SUCCESS -> {
                    // For type 0, the record is removed when the download succeeds. Every other
                    // type keeps an updated record.
                    if (session.type == 0)
                        mRepository.removeSession(session)
                    else
                        mRepository.update(session)
                }

                SessionState.CANCELED,
                SessionState.INSTALL_SUCCESS -> {
                    mRepository.removeSessionAndFile(session)
                }

                SessionState.PATCH_FAIL -> {
                    // The file is removed first, then the record is updated so it still holds the
                    // PATCH_FAIL state.
                    mRepository.removeFile(session)
                    mRepository.update(session)
                }

                SessionState.INSTALL_FAIL -> {
                    // The system session is kept when the error code is the insufficient-storage
                    // one. In every case the record is then updated.
                    if (!ErrorCode.isInsufficientStorage(session.errorCode))
                        mRepository.removeSysSession(session.ID)
                    mRepository.update(session)
                }

                else -> {

                }
            }
        }
                .doOnNext { LogUtil.d(TAG, it.toString()) }
                .doOnTerminate { LogUtil.d(TAG, "onTerminate") }
    }

    companion object {
        private const val TAG = "Transform2Dao"

        /**
         * 1024 * 1024 = 1,048,576 bytes, and the comparison is strictly greater than.
         */
        private const val SAVE_DOWNLOADING_SIZE = 1024 * 1024
    }

    /**
     * Starting at Int.MIN_VALUE as a Long means the first DOWNLOADING item always passes the
     * threshold, for example 0 - (-2,147,483,648) > 1,048,576. Long arithmetic keeps that
     * subtraction from overflowing.
     */
    private var lastSize: Long = Int.MIN_VALUE.toLong()
}
