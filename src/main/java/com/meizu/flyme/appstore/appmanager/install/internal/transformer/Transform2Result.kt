/*
 * Maps each session to a new DownloadResult snapshot, copying identity, progress, size, speed and
 * error fields, one result per session.
 */
package com.meizu.flyme.appstore.appmanager.install.internal.transformer

import com.meizu.flyme.appstore.appmanager.install.DownloadResult
import com.meizu.flyme.appstore.appmanager.install.internal.dao.Session
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class Transform2Result : ObservableTransformer<Session, DownloadResult> {
    override fun apply(upstream: Observable<Session>): ObservableSource<DownloadResult> {
        return upstream.map { session ->
            DownloadResult(session.pkg, session.version, session.state).apply {
                versionName = session.versionName
                id = session.ID
                name = session.name
                // The reported size is allDownloadedSize rather than currentSize. occupancySize is
                // computed by getOccupancySpace at the moment of mapping.
                downloadedSize = session.allDownloadedSize
                totalSize = session.totalSize
                occupancySize = session.getOccupancySpace()
                speed = session.speed
                leftTime = session.leftTime
                md5 = session.MD5
                errorCode = session.errorCode
                errorMsg = session.errorMsg
                errorDes = session.errorDes
            }
        }
    }
}
