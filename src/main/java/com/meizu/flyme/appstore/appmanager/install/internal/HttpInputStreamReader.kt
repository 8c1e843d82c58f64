/*
 * Opens an HTTP byte stream for a download range, checking the status code and content length
 * against the session and retrying on failure. readInputStream stores the offset and length, then
 * requestResponse reports "connecting", issues the request and passes the response through
 * checkHttpCodeNContent. Any error goes to onStreamingErrorRetry, which blocks on lockCount for
 * the configured wait, then requests the session's next URL for the same range, up to
 * maxTaskRetryCount times. onTerminated wakes a waiting retry and closes the last response handed
 * out.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import android.annotation.SuppressLint
import android.content.Context
import com.meizu.flyme.appstore.appmanager.R
import com.meizu.flyme.appstore.appmanager.config.XmlConfigs
import com.meizu.flyme.appstore.appmanager.install.internal.exception.FileIllegalException
import com.meizu.flyme.appstore.appmanager.install.internal.exception.HttpErrorCodeException
import com.meizu.flyme.appstore.appmanager.util.RxStreaming
import io.reactivex.Single
import java.io.InputStream
import okhttp3.Response

class HttpInputStreamReader(private val context: Context, private val mPublisher: ResultPublisher) {

    /**
     * Set only when a stream is returned, so that onTerminated can close that connection.
     */
    private var mResponse: Response? = null
    /**
     * Monitor that a retry waits on; onTerminated notifies it to end the wait early.
     */
    private val lockCount = Object()

    /**
     * Offset and length are kept so that every retry asks for the same range as the first request.
     */
    private var offset = 0L
    private var length = 0L
    /**
     * Picks the next URL index and switches the connecting message to the reconnecting text once
     * it is above zero.
     */
    private var connectRetryCount = 0

    /**
     * Failed responses are closed before the error is returned, so no connection is left open.
     */
    private fun checkHttpCodeNContent(response: Response): Single<Response> {
        return if (response.isSuccessful) {
            val contentLength = response.body()!!.contentLength()
            if (contentLength > 0) {
                val newTotalSize = mPublisher.session.currentSize + contentLength
                val expectSize = mPublisher.session.checkContentLength
                // Example: currentSize 1000, contentLength 4000, expected 5000 passes and
                // totalSize becomes 5000; expected 6000 fails with FileIllegalException.
                if (mPublisher.session.needCheckContentLength() && newTotalSize != expectSize) {
                    val length = response.body()!!.contentLength()
                    response.close()
                    Single.error(FileIllegalException("$ERROR_FILE_LENGTH_ILLEGAL:expect:${mPublisher.session.checkContentLength},response:${mPublisher.session.currentSize + length}"))
                } else {
                    mPublisher.session.totalSize = newTotalSize
                    Single.just(response)
                }
            } else {
                // A zero length, or -1 when the length is unknown, is rejected.
                response.close()
                Single.error(FileIllegalException("invalid contentLength:$contentLength"))
            }
        } else {
            response.close()
            Single.error(HttpErrorCodeException(response.code(),
                    "HttpInputStreamReader ${response.message()}"))
        }
    }

    @SuppressLint("CheckResult")
    private fun onStreamingErrorRetry(throwable: Throwable): Single<Response> {
        // A range error is passed straight on with no retry, matched by substring on the message.
        if (throwable.message?.contains(ERROR_RANGE_NOT_SATISFY) == true) {
            return Single.error(throwable)
        }
        // Blocks the calling thread for up to retryWaitSeconds while dots tick in the published
        // session.
        waitToConnecting(throwable.message)
        // If the session ended during the wait, the Single never emits, so no request or error
        // follows.
        return if (mPublisher.session.isTerminated()) { //当前的状态是停止
            Single.never()
        } else {
            if (connectRetryCount < XmlConfigs.from(context).maxTaskRetryCount) {
                // Post-increment: the first retry uses URL index 0. The new request has its own
                // error handler, so retries chain until the count reaches the limit.
                return requestResponse(mPublisher.session.getNextUrl(connectRetryCount++), offset, length)
            }
            Single.error(throwable)
        }
    }

    private fun requestResponse(url: String, offset: Long, length: Long): Single<Response> {
        val message = if (connectRetryCount > 0) {
            context.getString(R.string.network_reconnecting)
        } else {
            ""
        }
        mPublisher.onConnecting(message)
        // The error handler comes after flatMap, so transport failures and failed checks are both
        // retried.
        return RxStreaming.request(url, offset, length)
                .flatMap { response -> checkHttpCodeNContent(response) }
                .onErrorResumeNext { throwable -> onStreamingErrorRetry(throwable) }
    }

    private fun waitToConnecting(errorMsg: String?) {
        synchronized(lockCount) {
            val waitSeconds = XmlConfigs.from(context).retryWaitSeconds
            val message = context.getString(R.string.network_reconnecting)
            mPublisher.publishConnecting(waitSeconds, message, errorMsg)
            try {
                // Returns early on notifyAll from onTerminated. An interruption is swallowed and
                // the retry goes ahead.
                lockCount.wait((waitSeconds * 1000).toLong())
            } catch (ignored: InterruptedException) {
            }
        }
    }

    fun onTerminated() {
        // The waiter is woken first so a sleeping retry rechecks isTerminated and stops.
        synchronized(lockCount) { lockCount.notifyAll() }
        mResponse?.apply {
            try {
                //无论如何都得关闭这些后端连接
                body()!!.close()
                close()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Passes length 0 through to the request.
     */
    fun readInputStream(url: String, offset: Long): Single<InputStream> {
        return readInputStream(url, offset, 0L)
    }

    fun readInputStream(url: String, offset: Long, length: Long): Single<InputStream> {
        this.offset = offset
        this.length = length
        return requestResponse(url, offset, length)
                .map { response ->
                    mResponse = response
                    response.body()!!.byteStream()
                }
    }

    companion object {
        /**
         * Matched by substring in onStreamingErrorRetry to skip retrying.
         */
        const val ERROR_RANGE_NOT_SATISFY = "Request Range Not Satisfiable"
        const val ERROR_FILE_NOT_MATCH = "file size does not match"
        const val ERROR_INVALID_CONTENT_LENGTH = "Invalid content length"
        const val ERROR_FILE_LENGTH_ILLEGAL = "File length is illegal"
    }
}
