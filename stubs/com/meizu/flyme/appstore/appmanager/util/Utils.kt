// Stand-in for the maker's app-store library's helpers: a file's MD5, download speed, singletons, worker threads, network listeners.
package com.meizu.flyme.appstore.appmanager.util

import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object Utils {
    /**
     * Lower-case hex MD5 of the file's bytes.
     */
    fun calculateMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

/**
 * Bytes per second over the last seconds fed in, and the seconds the rest takes at that speed.
 */
class SpeedCalculator {
    private val seconds = ArrayDeque<Int>()

    fun putCache(bytes: Int) {
        seconds.addLast(bytes)
        if (seconds.size > SECONDS) seconds.removeFirst()
    }

    fun calAverageSpeed(): Long = if (seconds.isEmpty()) 0 else seconds.sum().toLong() / seconds.size

    fun calTime(leftBytes: Long): Long = calAverageSpeed().let { if (it > 0) leftBytes / it else 0 }

    companion object {
        private const val SECONDS = 5
    }
}

open class SingletonHolder<in A, out T>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T = instance ?: synchronized(this) { instance ?: creator(arg).also { instance = it } }
}

class PriorityThreadFactory(private val name: String, private val priority: Int) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable) = Thread(runnable, name + "-" + count.incrementAndGet()).also { it.priority = priority }
}

interface NetworkChangeListener {
    fun onNetworkStatusChange(isInternet: Boolean, isWifi: Boolean)
}
