/*
 * Process-wide store of ErrorReport entries keyed by their key, created lazily through a holder
 * class. Both methods synchronize on the single instance. putError ignores a null report or one
 * with a null url, and a later report with the same key replaces the earlier one. Removing an
 * absent key does nothing.
 */
package cn.talmeno.library.common.manager;

import java.util.HashMap;

/**
 * 错误报告管理，按key保存
 */
public class ErrorReoprtManager {

    private HashMap<String, ErrorReport> mErrorReportHashMap = new HashMap<>();

    public static ErrorReoprtManager getInstance() {
        return ErrorReoprtManager.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ErrorReoprtManager INSTANCE = new ErrorReoprtManager();
    }

    public synchronized void putError(ErrorReport errorReport) {
        if (mErrorReportHashMap != null && errorReport != null && errorReport.getUrl() != null) {
            mErrorReportHashMap.put(errorReport.getKey(), errorReport);
        }
    }

    public synchronized void remove(String key) {
        if (mErrorReportHashMap != null && mErrorReportHashMap.containsKey(key)) {
            mErrorReportHashMap.remove(key);
        }
    }
}
