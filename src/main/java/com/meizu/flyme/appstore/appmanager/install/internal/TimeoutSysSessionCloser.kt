/*
 * Action that closes the given platform PackageInstaller session when it is run as an Rx callback.
 */
package com.meizu.flyme.appstore.appmanager.install.internal

import android.content.pm.PackageInstaller
import io.reactivex.functions.Action

internal class TimeoutSysSessionCloser(private val sysSession: PackageInstaller.Session) : Action {

    override fun run() {
        sysSession.close()
    }
}
