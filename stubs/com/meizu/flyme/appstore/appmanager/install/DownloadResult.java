// Stand-in for the maker's app-store download/install library: one snapshot of a session (state and bytes so far) as DownloaderApi emits it.
package com.meizu.flyme.appstore.appmanager.install;

public class DownloadResult {
    private final SessionState mState;
    private long downloadedSize;
    private long totalSize;

    public DownloadResult(SessionState state) {
        this.mState = state;
    }

    public SessionState getMState() {
        return mState;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Whole percent of the bytes downloaded; 0 while the total size is unknown.
     */
    public int getProgress() {
        return downloadedSize > 0 && totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : 0;
    }

}
