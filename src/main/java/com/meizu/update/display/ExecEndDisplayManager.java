/*
 * Builds the dialog shown after a download or an install has failed. The title is the update
 * title. mIsDownload picks the failure message and the negative button text. The positive button
 * is always Retry, which sends a new download request for the same UpdateInfo to
 * MzUpdateComponentService. The negative button calls cancelDownload.
 */
package com.meizu.update.display;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.service.NotifyManager;

public class ExecEndDisplayManager extends DisplayBase {
    /**
     * True for a download failure, false for an install failure. It is set once, in the
     * constructor.
     */
    private boolean mIsDownload;
    public ExecEndDisplayManager(Context context, UpdateInfo updateInfo,boolean isDownload) {
        super(context, updateInfo);
        mIsDownload = isDownload;
    }
    @Override
    public DisplayInfo getDisplayInfo() {
        String title = NotifyManager.getUpdateTitle(mUpdateInfo,mContext);
        String message;
        String textPositive = mContext.getResources().getString(R.string.mzuc_retry);
        String textNegative;
        // Only the message and the negative label change between the two cases.
        if(mIsDownload){
            message = mContext.getString(R.string.mzuc_download_fail);
            textNegative = mContext.getResources().getString(R.string.mzuc_cancel_download);
        }else{
            message = mContext.getString(R.string.mzuc_install_fail);
            textNegative = mContext.getResources().getString(R.string.mzuc_cancel_install);
        }
        return new DisplayInfo(title,null, message, textPositive, textNegative,null,
                new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(DisplayInfo.SelectedListener.SelectedCode selectedCode) {
                switch(selectedCode){
                    case POSITIVE:
                        retry();
                        break;
                    case NEGATIVE:
                        cancelDownload();
                        break;
                    default:break;
                }
            }
        });
    }

    /** 触发重新下载 */
    private void retry(){
        // Retry requests a download even after an install failure, with null as the third
        // argument.
        MzUpdateComponentService.requestDownload(mContext, mUpdateInfo, null);
    }

    /** 取消下载 */
    private void cancelDownload(){

    }

    @Override
    protected boolean showMsgIndicator() {
        return false;
    }
}
