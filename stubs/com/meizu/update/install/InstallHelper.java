// Stand-in for the maker's update SDK installer helper: hands the package file to the system installer (a device's part, not rebuilt here).
package com.meizu.update.install;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.meizu.update.UpdateInfo;

import java.io.File;

public class InstallHelper {

    /** Starts the system installer on the file (shared through the app's FileProvider from API 24). */
    public static void startSystemInstallActivity(Context context, String apkPath, UpdateInfo updateInfo) {
        File apk = new File(apkPath);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
