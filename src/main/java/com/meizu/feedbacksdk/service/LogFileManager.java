package com.meizu.feedbacksdk.service;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.entity.fck.UploadFileInfo;
import com.meizu.feedbacksdk.utils.AppConfig;
import com.meizu.feedbacksdk.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The logs of a feedback: a folder named by the time under the log directory, packed into a zip
 * beside it (folder + ".zip") for the upload, and the pictures to upload.
 */
public class LogFileManager {
    private final Context context;

    public LogFileManager(Context context) {
        this.context = context;
    }

    /** A new log folder's path, named by the time; null when it cannot be made. */
    public String createLogName() {
        File dir = new File(AppConfig.DEFAULT_SDCARD_LOG_DIR,
                new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()));
        return dir.mkdirs() || dir.isDirectory() ? dir.getAbsolutePath() : null;
    }

    /** The writers are done with the folder. */
    public void stopLog(String logName) {
        Utils.log("LogFileManager", "log written: " + logName);
    }

    /** Zips the folder's files into folder + ".zip". */
    public void packLog(String logName) {
        File[] files = new File(logName).listFiles();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(logName + ".zip"))) {
            for (File file : files == null ? new File[0] : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        zip.write(buffer, 0, n);
                    }
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            Utils.log("LogFileManager", "packLog: " + e);
        }
    }

    public boolean isLogReady(UploadFileInfo info) {
        return info.getLogPathByTime() != null && new File(info.getLogPathByTime() + ".zip").isFile();
    }

    public void deleteLogZip(String logName) {
        new File(logName + ".zip").delete();
    }

    public void setImagePaths(UploadFileInfo info, List<String> imagePaths) {
        info.setImagePath(imagePaths == null ? new ArrayList<String>() : new ArrayList<>(imagePaths));
        info.setImageSize(info.getImagePath().size());
    }
}
