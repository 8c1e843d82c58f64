/*
 * Routes tagged log messages either to Android logcat or, once listen() has been called, into a
 * BehaviorSubject as JSON strings carrying level, tag and msg. The switch is the hasListener flag:
 * before listen() every level goes to logcat only. After it, d() writes to logcat and also
 * publishes, while e(), i() and w() publish only. Subscribers receive the published JSON strings,
 * and the subject replays the latest one to whoever subscribes next.
 */
package com.meizu.flyme.appstore.appmanager.util

import android.util.Log
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

object LogUtil {

    /**
     * Set by listen() and not cleared anywhere in this object, so after the first listen() call
     * e/i/w output no longer reaches logcat.
     */
    private var hasListener = false
    /**
     * A BehaviorSubject keeps the most recent entry, so a late subscriber still receives the last
     * message published before it subscribed.
     */
    private val logPublisher: BehaviorSubject<String> = BehaviorSubject.create()

    private fun addTagMessage(json: JsonObject, tag: String, msg: String) {
        json.addProperty("tag", tag)
        json.addProperty("msg", msg)
    }

    /**
     * 封装 Debug 日志打印
     */
    fun d(tag: String, msg: String) {
        // Only the debug level keeps writing to logcat while a listener exists; the other levels
        // publish instead of logging.
        if (hasListener) {
            Log.d(tag, msg)
            val json = JsonObject()
            // The level field holds the android.util.Log priority constant, e.g. DEBUG is 3 and
            // ERROR is 6.
            json.addProperty("level", Log.DEBUG)
            addTagMessage(json, tag, msg)
            logPublisher.onNext(json.toString())
        } else {
            Log.d(tag, msg)
        }
    }

    /**
     * 封装 Error 日志打印
     */
    fun e(tag: String, msg: String) {
        if (hasListener) {
            val json = JsonObject()
            json.addProperty("level", Log.ERROR)
            addTagMessage(json, tag, msg)
            logPublisher.onNext(json.toString())
        } else {
            Log.e(tag, msg)
        }

    }

    /**
     * 封装 Info 日志打印
     */
    fun i(tag: String, msg: String) {
        if (hasListener) {
            val json = JsonObject()
            json.addProperty("level", Log.INFO)
            addTagMessage(json, tag, msg)
            logPublisher.onNext(json.toString())
        } else {
            Log.i(tag, msg)
        }

    }

    /**
     * 监听日志
     */
    fun listen(): Observable<String> {
        // The flag flips when this is called, not on subscription, so messages logged before
        // anyone subscribes are held only as the subject's single latest value.
        hasListener = true
        return logPublisher.subscribeOn(Schedulers.io())
    }

    /**
     * 封装 warning 日志打印
     */
    fun w(tag: String, msg: String) {
        if (hasListener) {
            val json = JsonObject()
            json.addProperty("level", Log.WARN)
            addTagMessage(json, tag, msg)
            logPublisher.onNext(json.toString())
        } else {
            Log.w(tag, msg)
        }
    }
}
