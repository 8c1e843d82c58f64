// Stand-in for the maker's update SDK service: downloads and checks the package, hands it to the system installer, and opens the update dialogs that its notifications lead to.
package com.meizu.update.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.meizu.update.UpdateInfo;
import com.meizu.update.check.BaseChecker;
import com.meizu.update.display.DisplayBase;
import com.meizu.update.display.DownloadingDisplayManager;
import com.meizu.update.display.ExecEndDisplayManager;
import com.meizu.update.display.InstallDisplayManager;
import com.meizu.update.display.UpdateDisplayManager;
import com.meizu.update.install.InstallHelper;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.state.StateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each request is an intent to this service (it runs in the app's process). States reported to
 * StateManager: 0 idle, 1 downloading, 2 downloaded, 3 installing.
 */
public class MzUpdateComponentService extends Service {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DOWNLOADED = 2;
    public static final int STATE_INSTALLING = 3;

    private static final int DOWNLOAD = 1;
    private static final int INSTALL = 2;
    private static final int CANCEL_DOWNLOAD = 3;
    private static final int NOTIFY_UPDATE = 4;
    private static final int SHOW_UPDATE_INFO = 5;
    private static final int UPDATE_LATER = 6;
    private static final int SHOW_DOWNLOAD_ERROR = 7;
    private static final int SHOW_INSTALL_ERROR = 8;
    private static final int SHOW_DOWNLOADING = 9;

    private static volatile Call sDownload;
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static void requestDownload(Context context, UpdateInfo info, MzUpdateResponse response) {
        context.startService(request(context, DOWNLOAD, info).putExtra("response", response));
    }

    public static void requestInstall(Context context, UpdateInfo info, String apkPath, MzUpdateResponse response) {
        context.startService(request(context, INSTALL, info).putExtra("apk_path", apkPath).putExtra("response", response));
    }

    public static void requestCancelDownload(Context context) {
        context.startService(request(context, CANCEL_DOWNLOAD, null));
    }

    /** Posts the notification that offers the version (an update push's end). */
    public static void requestNotifyUpdate(Context context, UpdateInfo info) {
        context.startService(request(context, NOTIFY_UPDATE, info));
    }

    public static PendingIntent getShowUpdateInfoPendingIntent(Service service, UpdateInfo info) {
        return pending(service, request(service, SHOW_UPDATE_INFO, info));
    }

    /** Clears the update notification; the version is offered again at the next check. */
    public static PendingIntent getUpdateLaterPendingIntent(Service service, UpdateInfo info, boolean isSilent) {
        return pending(service, request(service, UPDATE_LATER, info));
    }

    /** The notification's "update now": downloads as the dialog's does. */
    public static PendingIntent getRequestPushProcessPendingIntent(Service service, UpdateInfo info) {
        return pending(service, request(service, DOWNLOAD, info));
    }

    public static PendingIntent getDownloadErrorPendingIntent(Service service, UpdateInfo info) {
        return pending(service, request(service, SHOW_DOWNLOAD_ERROR, info));
    }

    public static PendingIntent getInstallErrorPendingIntent(Service service, UpdateInfo info) {
        return pending(service, request(service, SHOW_INSTALL_ERROR, info));
    }

    public static PendingIntent getShowDownloadingPendingIntent(Service service, UpdateInfo info) {
        return pending(service, request(service, SHOW_DOWNLOADING, info));
    }

    public static PendingIntent getRequestInstallPendingIntent(Service service, UpdateInfo info, String apkPath) {
        return pending(service, request(service, INSTALL, info).putExtra("apk_path", apkPath));
    }

    private static Intent request(Context context, int request, UpdateInfo info) {
        return new Intent(context, MzUpdateComponentService.class).putExtra("request", request).putExtra("update_info", info);
    }

    /** One pending intent per kind of request (the request code tells them apart). */
    private static PendingIntent pending(Service service, Intent intent) {
        return PendingIntent.getService(service, intent.getIntExtra("request", 0), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_NOT_STICKY;
        }
        UpdateInfo info = (UpdateInfo) intent.getSerializableExtra("update_info");
        MzUpdateResponse response = intent.getParcelableExtra("response");
        switch (intent.getIntExtra("request", 0)) {
            case DOWNLOAD:
                download(info, response);
                break;
            case INSTALL:
                install(info, intent.getStringExtra("apk_path"), response);
                break;
            case CANCEL_DOWNLOAD:
                Call download = sDownload;
                if (download != null) {
                    download.cancel();
                }
                break;
            case NOTIFY_UPDATE:
                new NotifyManager(this, info).notifyUpdate();
                break;
            case SHOW_UPDATE_INFO:
                show(new UpdateDisplayManager(this, null, info, true, true));
                break;
            case UPDATE_LATER:
                new NotifyManager(this, info).clearNotify();
                break;
            case SHOW_DOWNLOAD_ERROR:
                show(new ExecEndDisplayManager(this, info, true));
                break;
            case SHOW_INSTALL_ERROR:
                show(new ExecEndDisplayManager(this, info, false));
                break;
            case SHOW_DOWNLOADING:
                show(new DownloadingDisplayManager(this, info));
                break;
        }
        return START_NOT_STICKY;
    }

    private void show(DisplayBase display) {
        display.enableSystemAlert(true);
        display.display();
    }

    /**
     * Fetches the package on a thread of its own, with progress in the notification, and keeps it once its
     * MD5 matches the server's. The caller hears the end (0 with "apk_path", 1 cancelled, 2 failed); with no
     * caller, a finished download posts "tap to install" and asks whether to install now.
     */
    private void download(final UpdateInfo info, final MzUpdateResponse response) {
        final NotifyManager notify = new NotifyManager(this, info);
        final File apk = new File(new File(getCacheDir(), "update"), info.mVersionName + ".apk");
        final Call call = BaseChecker.client().newCall(new Request.Builder().url(info.mUpdateUrl).build());
        sDownload = call;
        StateManager.reportState(STATE_DOWNLOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    fetch(call, apk, notify);
                    code = info.mDigest.equalsIgnoreCase(digestOf(apk)) ? 0 : 2;
                } catch (IOException e) {
                    code = call.isCanceled() ? 1 : 2;
                }
                final int result = code;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        endDownload(result, info, apk, notify, response);
                    }
                });
            }
        }).start();
    }

    private void fetch(Call call, File apk, final NotifyManager notify) throws IOException {
        apk.getParentFile().mkdirs();
        long start = SystemClock.elapsedRealtime();
        try (Response response = call.execute(); OutputStream out = new FileOutputStream(apk)) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int percent = -1;
            byte[] buffer = new byte[8192];
            InputStream in = body.byteStream();
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                final int now = total > 0 ? (int) (done * 100 / total) : 0;
                if (now != percent) {
                    percent = now;
                    final long speed = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            notify.notifyDownloadProgress(now, speed);
                            StateManager.reportDownloadProgress(now);
                        }
                    });
                }
            }
        }
    }

    private void endDownload(int code, UpdateInfo info, File apk, NotifyManager notify, MzUpdateResponse response) {
        Bundle data = new Bundle();
        if (code == 0) {
            StateManager.reportState(STATE_DOWNLOADED);
            notify.clearNotify();
            data.putString("apk_path", apk.getPath());
        } else {
            apk.delete();
            StateManager.reportState(STATE_IDLE);
            if (code == 2) {
                notify.notifyDownloadFail();
            } else {
                notify.clearNotify();
            }
        }
        if (response != null) {
            response.onDownloadResult(code, data);
        } else if (code == 0) {
            notify.notifyToInstall(apk.getPath());
            show(new InstallDisplayManager(this, null, info, apk.getPath()));
        }
    }

    /**
     * Installs a file whose MD5 still matches. The app can't install itself: the caller is told to hand the
     * file to the system installer (code 3), or with no caller the service does so.
     */
    private void install(UpdateInfo info, String apkPath, MzUpdateResponse response) {
        NotifyManager notify = new NotifyManager(this, info);
        StateManager.reportState(STATE_INSTALLING);
        notify.notifyInstalling();
        boolean intact = apkPath != null && info.mDigest.equalsIgnoreCase(digestOf(new File(apkPath)));
        StateManager.reportState(STATE_IDLE);
        if (intact) {
            notify.clearNotify();
        } else {
            notify.notifyInstallFail();
        }
        if (response != null) {
            response.onInstallResult(intact ? 3 : 2, new Bundle());
        } else if (intact) {
            InstallHelper.startSystemInstallActivity(this, apkPath, info);
        }
    }

    /** The file's MD5 in hex; empty when it can't be read. */
    private static String digestOf(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
