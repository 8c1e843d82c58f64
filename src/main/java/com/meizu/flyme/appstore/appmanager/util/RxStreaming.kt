/*
 * Performs HTTP GETs over one shared OkHttpClient and exposes them as RxJava streams. request
 * builds an uncached request with an optional Range header. It executes the request synchronously
 * on the io scheduler inside a Single and cancels the call when the Single is disposed. download
 * feeds that response body into a Flowable of byte chunks and closes the stream when the Flowable
 * ends. requestContentLength maps the response to its declared length and closes it.
 */
package com.meizu.flyme.appstore.appmanager.util

import com.meizu.flyme.appstore.appmanager.install.internal.exception.InvalidUrlException
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import api.BaseRetrofitClient
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object RxStreaming {

    /**
     * Upper bound on the size of each chunk download emits.
     */
    private const val DEFAULT_BUFFER_SIZE = 8192

    /**
     * Built once when the object initializes and shared by every request.
     */
    private val CLIENT = createOkHttpClient()

    private fun buildRequest(url: String, rangeStart: Long , length: Long): Request {
        val builder = Request.Builder().url(url)
                .addHeader("Content-Type", "application/json")
                .cacheControl(CacheControl.Builder().noCache().noStore().build())

        // E.g. rangeStart 100 and length 50 give "bytes=100-149"; length 0 gives the open-ended
        // "bytes=100-"; rangeStart 0 still sends "bytes=0-"; only a negative start omits the
        // header.
        if (rangeStart >= 0){
            var range = "bytes=$rangeStart-"
            if (length > 0){
                range += (rangeStart + length - 1)
            }
            builder.header("RANGE", range)
        }
        return builder.build()
    }

    private fun createOkHttpClient(): OkHttpClient =
            OkHttpClient.Builder()
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .apply {
                        // When the system property named by BaseRetrofitClient.SERVER_PROPERTY is
                        // set, its ServerInterceptor is added with that URL; HttpUrl.get throws if
                        // the value is not a valid URL.
                        val server = System.getProperty(BaseRetrofitClient.SERVER_PROPERTY)
                        if (!server.isNullOrEmpty()) addInterceptor(BaseRetrofitClient.ServerInterceptor(HttpUrl.get(server)))
                    }
                    .build()

    fun download(url: String, rangeStart: Long, length: Long): Flowable<ByteArray> {
        return request(url, rangeStart, length).flatMapPublisher {
            // The generator state is the body stream, with body()!! throwing if there is no body;
            // Flowable.generate runs the final Consumer to close the stream on completion, error
            // or downstream cancellation.
            Flowable.generate(
                    Callable { it.body()!!.byteStream() },
                    BiConsumer { stream, emitter ->
                        val data = ByteArray(DEFAULT_BUFFER_SIZE)
                        try {
                            // read may return fewer bytes than requested; e.g. 3000 bytes read
                            // emits copyOf(3000), which holds exactly those bytes.
                            val size = stream.read(data)
                            if (size == -1) {
                                emitter.onComplete()
                            } else if (size < DEFAULT_BUFFER_SIZE) {
                                emitter.onNext(data.copyOf(size))
                            } else {
                                emitter.onNext(data)
                            }
                        } catch (e: IOException) {
                            emitter.onError(e)
                        }
                    },
                    Consumer { it ->
                        it.close()
                    }
            )
        }
    }

    /**
     * Generates Java overloads for the defaults; with rangeStart 0 and length 0 the header
     * "bytes=0-" is sent.
     */
    @JvmOverloads
    fun request(url: String, rangeStart: Long = 0, length: Long = 0): Single<Response> {
        val httpUrl = HttpUrl.parse(url)
        // An unparseable URL makes no network call and yields a Single that fails with
        // InvalidUrlException on subscription.
        return if (httpUrl == null) {
            Single.create(SingleOnSubscribe<Response> {
                if (!it.isDisposed) {
                    it.onError(InvalidUrlException(url))
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        } else {
            val request = buildRequest(httpUrl.toString(), rangeStart, length)
            // The Call is created once per returned Single, and an OkHttp Call executes only once,
            // so subscribing to the same Single twice fails on the second execution.
            val call = CLIENT.newCall(request)
            Single.create(SingleOnSubscribe<Response> {
                try {
                    // execute blocks until headers arrive, which is why the Single is subscribed
                    // on the io scheduler.
                    val response = call.execute()
                    if (it.isDisposed) {
                        // Nobody will receive the response once the Single is disposed, so it is
                        // closed here; on success the subscriber owns the response and must close
                        // it.
                        response.close()
                        return@SingleOnSubscribe
                    }
                    it.onSuccess(response)
                } catch (e: IOException) {
                    // Cancelling from doOnDispose makes execute throw; such errors are dropped
                    // once the Single is disposed.
                    if (it.isDisposed) {
                        return@SingleOnSubscribe
                    }
                    it.onError(e)
                }
            })
                    .doOnDispose {
                        // Cancels the call, including one that is executing, unless already
                        // cancelled.
                        if (!call.isCanceled) {
                            call.cancel()
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
        }
    }

    fun requestContentLength(url: String): Single<Long> {
        return request(url, 0, 0)
                .map { response ->
                    val body = if (response.isSuccessful) response.body() else null
                    // A non-successful status or a missing body gives 0, while an unknown length
                    // from contentLength comes through as -1.
                    val length: Long = body?.contentLength() ?: 0
                    try {
                        body?.close()
                    } catch (ignored: Throwable) {
                    }
                    try {
                        // Both are closed without reading any body bytes, since only the declared
                        // length is needed.
                        response.close();
                    } catch (ignored: Throwable) {
                    }
                    return@map length;
                }
    }

}
