// Stand-in for the maker's app-store library's settings file: its queue, retry and clean-up limits.
package com.meizu.flyme.appstore.appmanager.config

import android.content.Context

class XmlConfigs private constructor() {
    val maxTaskThreadCount = 2
    val maxTaskRetryCount = 3
    val retryWaitSeconds = 5
    val sessionAliveDay = 3

    companion object {
        private val CONFIGS = XmlConfigs()

        fun from(context: Context) = CONFIGS
    }
}
