// Stand-in for the maker's update SDK entry: update checks, the update dialog, and update pushes.
package com.meizu.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meizu.update.check.UnblockUiChecker;
import com.meizu.update.component.CheckListener;
import com.meizu.update.component.UpdateEndListener;
import com.meizu.update.display.UpdateDisplayManager;
import com.meizu.update.service.MzUpdateComponentService;

public class PlatformImpl {

    /** Checks on a thread of its own; the listener hears the end there. */
    public static void checkUpdate(Context context, CheckListener listener, long checkInterval, boolean manualCheck) {
        new UnblockUiChecker(context, listener, checkInterval).startCheck(manualCheck);
    }

    public static UcDisplayDialog displayUpdateInfo(Activity activity, UpdateEndListener listener, UpdateInfo updateInfo) {
        return displayUpdateInfo(activity, listener, updateInfo, false, false);
    }

    /** Shows the update dialog (with a skip button after an automatic check); null when there is no update to offer. */
    public static UcDisplayDialog displayUpdateInfo(Activity activity, UpdateEndListener listener, UpdateInfo updateInfo,
                                                    boolean showInStatusBar, boolean manualCheck) {
        if (updateInfo == null || !updateInfo.mExistsUpdate) {
            return null;
        }
        UpdateDisplayManager manager = new UpdateDisplayManager(activity, listener, updateInfo, showInStatusBar, true);
        manager.setManualCheck(manualCheck);
        return manager.display();
    }

    /**
     * An update push is the JSON {"type":"update"}: the app checks at once and, when the server holds a
     * version to offer, the update service posts the update notification. False for any other message.
     */
    public static boolean handlePushMsg(final Context context, String msg) {
        JsonElement type;
        try {
            type = JsonParser.parseString(msg).getAsJsonObject().get("type");
        } catch (RuntimeException e) {
            return false;
        }
        if (type == null || !type.isJsonPrimitive() || !"update".equals(type.getAsString())) {
            return false;
        }
        checkUpdate(context, new CheckListener() {
            @Override
            public void onCheckEnd(int code, UpdateInfo updateInfo) {
                if (code == 0 && updateInfo.mExistsUpdate) {
                    MzUpdateComponentService.requestNotifyUpdate(context, updateInfo);
                }
            }
        }, 1, false);
        return true;
    }

    /** A push as the push SDK delivers it: the message is the intent's "message" extra. */
    public static boolean handlePushMsg(Context context, Intent intent) {
        return intent != null && handlePushMsg(context, intent.getStringExtra("message"));
    }
}
