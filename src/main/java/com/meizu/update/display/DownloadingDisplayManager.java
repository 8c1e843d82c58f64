/*
 * Builds the dialog content shown while an update downloads: a downloading title, a message
 * joining the update title with its size, and delete and cancel buttons. The delete (positive)
 * choice logs a Download_Del usage event with the version name, then asks MzUpdateComponentService
 * to cancel the download. The negative choice does nothing.
 */
package com.meizu.update.display;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.service.NotifyManager;
import com.meizu.update.usage.UpdateUsageCollector;

public class DownloadingDisplayManager extends DisplayBase {
    public DownloadingDisplayManager(Context context, UpdateInfo updateInfo) {
        super(context, updateInfo);
    }
    @Override
    public DisplayInfo getDisplayInfo() {
        String title = mContext.getString(R.string.mzuc_downloading);
        // Example: an update title "App 2.0" and mSize "12MB" give the message "App 2.0 , 12MB".
        String message = NotifyManager.getUpdateTitle(mUpdateInfo,mContext)
                + " , "
                + mUpdateInfo.mSize;
        String textPositive = mContext.getResources().getString(R.string.mzuc_delete);
        String textNegative = mContext.getResources().getString(R.string.mzuc_cancel);
        return new DisplayInfo(title,null, message, textPositive, textNegative,null,
                new DisplayInfo.SelectedListener() {
                    @Override
                    public void onSelected(DisplayInfo.SelectedListener.SelectedCode selectedCode) {
                        switch(selectedCode){
                            case POSITIVE:
                                // The usage event is logged before the cancel request is sent.
                                UpdateUsageCollector.getInstance(mContext).onLog(
                                        UpdateUsageCollector.UpdateAction.Download_Del
                                        ,mUpdateInfo.mVersionName);
                                delete();
                                break;
                            case NEGATIVE:
                            default:break;
                        }
                    }
                });
    }

    /** 删除下载任务 */
    private void delete(){
        MzUpdateComponentService.requestCancelDownload(mContext);
    }

    @Override
    protected boolean showMsgIndicator() {
        // Overrides DisplayBase so this dialog has no message indicator.
        return false;
    }
}
