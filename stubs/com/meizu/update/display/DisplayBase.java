// Stand-in for the maker's update SDK dialog base: shows a subclass's DisplayInfo as a platform AlertDialog and reports the choice.
package com.meizu.update.display;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.meizu.update.UcDisplayDialog;
import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;

public abstract class DisplayBase {
    protected final Context mContext;
    protected final UpdateInfo mUpdateInfo;
    private boolean mSystemAlert;

    public DisplayBase(Context context, UpdateInfo updateInfo) {
        mContext = context;
        mUpdateInfo = updateInfo;
    }

    public abstract DisplayInfo getDisplayInfo();

    /** Whether the title carries the update mark; status dialogs (downloading, failed) go without. */
    protected boolean showMsgIndicator() {
        return true;
    }

    /** A title given in place of the default one; no caller here gives one. */
    protected String getCustomTitle() {
        return null;
    }

    /** A description given in place of the version's own; no caller here gives one. */
    protected String getCustomDesc() {
        return null;
    }

    /** Shows the dialog as a system alert window, above any app: for dialogs opened by the update service. */
    public void enableSystemAlert(boolean systemAlert) {
        mSystemAlert = systemAlert;
    }

    /** Shows the dialog: title, summary and message, and a button for each label given. */
    public UcDisplayDialog display() {
        final DisplayInfo info = getDisplayInfo();
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{info.mSummary, info.mMessage}) {
            if (!TextUtils.isEmpty(part)) {
                body.append(body.length() > 0 ? "\n" : "").append(part);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(info.mTitle).setMessage(body)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        info.mListener.onSelected(DisplayInfo.SelectedListener.SelectedCode.CANCELED);
                    }
                });
        if (showMsgIndicator()) {
            builder.setIcon(R.drawable.mzuc_stat_sys_update);
        }
        if (info.mPositive != null) {
            builder.setPositiveButton(info.mPositive, select(info, DisplayInfo.SelectedListener.SelectedCode.POSITIVE));
        }
        if (info.mNegative != null) {
            builder.setNegativeButton(info.mNegative, select(info, DisplayInfo.SelectedListener.SelectedCode.NEGATIVE));
        }
        if (info.mNeutral != null) {
            builder.setNeutralButton(info.mNeutral, select(info, DisplayInfo.SelectedListener.SelectedCode.NEUTRAL));
        }
        AlertDialog dialog = builder.create();
        if (mSystemAlert) {
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
        return new UcDisplayDialogImpl(dialog, mUpdateInfo != null && mUpdateInfo.mNeedUpdate, mSystemAlert);
    }

    private static DialogInterface.OnClickListener select(final DisplayInfo info,
                                                          final DisplayInfo.SelectedListener.SelectedCode code) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                info.mListener.onSelected(code);
            }
        };
    }

    /** A dialog's texts (null leaves a part out) and the listener of the user's choice. */
    public static class DisplayInfo {
        final String mTitle;
        final String mSummary;
        final String mMessage;
        final String mPositive;
        final String mNegative;
        final String mNeutral;
        final SelectedListener mListener;

        public DisplayInfo(String title, String summary, String message, String positive, String negative,
                           String neutral, SelectedListener listener) {
            mTitle = title;
            mSummary = summary;
            mMessage = message;
            mPositive = positive;
            mNegative = negative;
            mNeutral = neutral;
            mListener = listener;
        }

        public interface SelectedListener {
            enum SelectedCode {POSITIVE, NEGATIVE, NEUTRAL, CANCELED}

            void onSelected(SelectedCode code);
        }
    }
}
