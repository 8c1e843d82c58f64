// Stand-in for the maker's app-store download/install library: downloads the task's APK with OkHttp into the cache dir and hands it to the system package installer; a plain stand-in for a device service, so installing is the device's job and it never reports INSTALL_SUCCESS.
package com.meizu.flyme.appstore.appmanager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.meizu.flyme.appstore.appmanager.install.AppTask;
import com.meizu.flyme.appstore.appmanager.install.DownloadResult;
import com.meizu.flyme.appstore.appmanager.install.SessionState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.talmeno.library.common.base.BaseApplication;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloaderApi {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Emits DOWNLOADING snapshots as the bytes arrive, then DOWNLOAD_SUCCESS and INSTALL_START once the
     * installer has the file. Failures arrive as DOWNLOAD_FAIL or INSTALL_FAIL items, never as onError.
     */
    public static Observable<DownloadResult> start(final AppTask task) {
        return Observable.create(new ObservableOnSubscribe<DownloadResult>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadResult> emitter) {
                run(BaseApplication.getContext().getApplicationContext(), task, emitter);
            }
        }).subscribeOn(Schedulers.io());
    }

    private static void run(Context context, AppTask task, ObservableEmitter<DownloadResult> emitter) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!task.getAllowMobileData() && cm != null && cm.isActiveNetworkMetered()) {
            emit(emitter, SessionState.DOWNLOAD_FAIL, 0, 0);
            emitter.onComplete();
            return;
        }
        File dir = new File(context.getCacheDir(), "appmanager");
        File apk = new File(dir, task.getPackageName() + "_" + task.getVersion() + ".apk");
        File part = new File(dir, apk.getName() + ".part");
        long done = 0;
        long total = 0;
        try {
            dir.mkdirs();
            emit(emitter, SessionState.STARTED, 0, 0);
            Call call = CLIENT.newCall(new Request.Builder().url(task.getUrl()).build());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                total = body.contentLength();
                int percent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (emitter.isDisposed()) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        int now = total > 0 ? (int) (done * 100 / total) : 0;
                        if (now != percent) {
                            percent = now;
                            emit(emitter, SessionState.DOWNLOADING, done, total);
                        }
                    }
                }
            }
            if (emitter.isDisposed() || (total > 0 && done != total)
                    || (apk.exists() && !apk.delete()) || !part.renameTo(apk)) {
                throw new IOException("download incomplete: " + done + "/" + total);
            }
        } catch (Exception e) {
            part.delete();
            emit(emitter, SessionState.DOWNLOAD_FAIL, done, total);
            emitter.onComplete();
            return;
        }
        emit(emitter, SessionState.DOWNLOAD_SUCCESS, done, done);
        emit(emitter, SessionState.INSTALL_START, done, done);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.setDataAndType(uri, APK_TYPE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No installer took the file (none there, or the file could not be shared with it).
            emit(emitter, SessionState.INSTALL_FAIL, done, done);
        }
        emitter.onComplete();
    }

    private static void emit(ObservableEmitter<DownloadResult> emitter, SessionState state,
                             long downloaded, long total) {
        DownloadResult result = new DownloadResult(state);
        result.setDownloadedSize(downloaded);
        result.setTotalSize(total);
        emitter.onNext(result);
    }
}
