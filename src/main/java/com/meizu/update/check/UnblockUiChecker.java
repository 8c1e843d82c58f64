/*
 * Runs a BaseChecker's invoke on a new thread so the caller is not blocked, then ends with success
 * when an UpdateInfo comes back or with an error when it is null.
 */
package com.meizu.update.check;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;

/** 不阻塞UI 检查更新，并返回结果 * */
public class UnblockUiChecker {

    private BaseChecker mBaseChecker;

    /**
     * @param context       上下文
     * @param listener      检查结果返回器
     * @param checkInterval 检查更新的时间间隔
     */
    public UnblockUiChecker(Context context, CheckListener listener, long checkInterval) {
        mBaseChecker = new BaseChecker(context, listener,checkInterval);
    }

    /** 开始检测，并且使用另一个线程 */
    public void startCheck(final boolean manualCheck){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // endSuccess and endError are called on this worker thread, not the caller's
                // thread.
                final UpdateInfo updateInfo = mBaseChecker.invoke(manualCheck);
                if(updateInfo!=null){
                    mBaseChecker.endSuccess(updateInfo);
                }else{
                    mBaseChecker.endError();
                }
            }
        }).start();
    }

}
