// Stand-in for the maker's app-store library's entry point: starts a task through the library's own TaskManager (session database, queue, downloader, installer).
package com.meizu.flyme.appstore.appmanager

import android.content.Context
import cn.talmeno.library.common.base.BaseApplication
import com.meizu.flyme.appstore.appmanager.install.AppTask
import com.meizu.flyme.appstore.appmanager.install.DownloadResult
import com.meizu.flyme.appstore.appmanager.install.internal.TaskManager
import com.meizu.flyme.appstore.appmanager.util.NetworkStatusManager
import io.reactivex.Observable

object DownloaderApi {

    /**
     * The application the library was set up with: the network watch starts once, on the first task.
     */
    private var context: Context? = null

    /**
     * Emits the task's states as it waits, downloads and installs; failures arrive as states too.
     */
    @JvmStatic
    @Synchronized
    fun start(task: AppTask): Observable<DownloadResult> {
        val context = this.context ?: BaseApplication.getContext().applicationContext.also {
            NetworkStatusManager.initInstance(it)
            this.context = it
        }
        return TaskManager.getInstance(context).start(task)
    }
}
