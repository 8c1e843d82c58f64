/*
 * Fills a feedback's log folder with device.log, which records the log type, device model, SDK
 * level and host package. logName is used as that folder. It then copies the regular files found
 * directly in logPath into the same folder. Any I/O failure stops the work and is thrown to the
 * caller.
 */
package com.meizu.feedbacksdk.utils.log;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a feedback's log into its folder: what the device and app are, and the files of the
 * category's own log path (the app's log files) copied in.
 */
public class LogFileWriter {
    private final Context context;

    public LogFileWriter(Context context) {
        this.context = context;
    }

    public void writeLog(int logType, String logName, String logPath, String desDir) throws IOException {
        String device = "type=" + logType + "\nmodel=" + Build.MODEL + "\nsdk=" + Build.VERSION.SDK_INT
                + "\npackage=" + context.getPackageName() + "\n";
        // Creating the file overwrites any device.log from an earlier call, and the folder named
        // by logName must already exist.
        try (OutputStream out = new FileOutputStream(new File(logName, "device.log"))) {
            out.write(device.getBytes(StandardCharsets.UTF_8));
        }
        // A null or empty path, or one that is not a readable directory, yields no copies.
        // Subfolders are skipped: for a logPath holding a.log and old/, only a.log is copied,
        // under the same name.
        File[] files = logPath == null || logPath.isEmpty() ? null : new File(logPath).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile()) {
                copy(file, new File(logName, file.getName()));
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
