/*
 * Opens another app's intro screen, installing that app first from a bundled asset when it is
 * missing. launch checks whether the package is installed. If it is not, launch shows a
 * non-cancelable progress dialog and copies the APK from assets into app-private storage. After a
 * short delay it runs "pm install" on a background thread, and that thread's completion message to
 * handler dismisses the dialog and opens the app. Failures along the way fall back to
 * openDownloadPage, which dismisses the dialog and views the download URL instead.
 */
package com.meizu.util;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RaltetixLauncher {

    /**
     * This value does not end in ".apk", so openDownloadPage sends it as a plain view intent
     * rather than as a package archive.
     */
    String downloadUrl = "http://downloads.example/source/674/remote-support";
    String packageName = "com.raltetix.rs.activity.meizu";
    String introActivityName = "com.raltetix.rs.activity.edit.IntroActivity";

    private Context context;
    /**
     * Non-null only while the install dialog is up, which keeps showProgressDialog from stacking a
     * second dialog.
     */
    ProgressDialog progressDialog = null;

    /**
     * Blocks construction without a context, which every method dereferences.
     */
    private RaltetixLauncher() {

    }

    public RaltetixLauncher(Context context) {
        this.context = context;
    }

    public void launch() {
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException. The null check
            // routes a null result into that same install path.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo == null) {
                throw new PackageManager.NameNotFoundException();
            }
            openApp();
        } catch (PackageManager.NameNotFoundException e) {
            try {
                showProgressDialog();
                copyAndInstall();
            } catch (Exception e2) {
                e2.printStackTrace();
                // Covers failures while showing the dialog or copying the asset. Errors in the
                // delayed install happen later, on other threads.
                openDownloadPage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            openDownloadPage();
        }
    }

    private void copyAndInstall() {
        final String path = new File(context.getFilesDir(), "raltetix.apk").getAbsolutePath();
        // The copy runs on the calling thread. new Handler() binds to that thread's Looper, so
        // copyAndInstall must run on a thread that has one, such as the main thread. The 300 ms
        // delay then runs install there.
        if (copyAsset("raltetix.apk", path)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    install(path);
                }
            }, 300);
        } else {
            openDownloadPage();
        }
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
            progressDialog.setMessage("第一次打开需要一点时间，请稍等片刻~");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Consuming Back, together with setCanceledOnTouchOutside(false), means only
                    // dismissProgressDialog can close the dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            progressDialog.show();
        }

    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // Called once the install has finished
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dismissProgressDialog();
            openApp();
        }
    };

    private void install(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // waitFor blocks this worker thread until pm exits. Completion is signalled
                    // whatever pm's exit status; if the app still cannot be started, openApp's
                    // catch opens the download page.
                    Process process = Runtime.getRuntime().exec("pm install " + path);
                    process.waitFor();
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                }
            }
        }).start();
    }

    private void openApp() {
        try {
            Intent intent = new Intent();
            // An explicit component targets only that activity. If it cannot be started,
            // startActivity throws, and the catch falls back to the download page.
            intent.setComponent(new ComponentName(packageName, introActivityName));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openDownloadPage();
        }
    }

    private boolean copyAsset(String assetName, String path) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetName);
            File file = new File(path);
            // createNewFile keeps an existing file, but FileOutputStream truncates it, so a
            // leftover copy is overwritten.
            file.createNewFile();
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count = 0;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
            // Passing false for ownerOnly makes the file readable by every user, which lets the pm
            // process open it from app-private storage.
            file.setReadable(true, false);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // On success these close the already-closed streams again. On an IOException they
            // release whichever stream had been opened.
            closeQuietly(is);
            closeQuietly(fos);
        }
        return false;
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The dialog is dismissed first so it does not stay on screen behind the viewer.
     */
    private void openDownloadPage() {
        dismissProgressDialog();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (downloadUrl.endsWith(".apk")) {
            intent.setDataAndType(Uri.parse(downloadUrl), "application/vnd.android.package-archive");
        } else {
            intent.setData(Uri.parse(downloadUrl));
        }
        context.startActivity(intent);
    }
}
