package com.meizu.feedbacksdk.utils.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes which log identity (of the feedback's category) the log folder is for.
 */
public class IdentityLogWriter {

    public IdentityLogWriter(Context context) {
    }

    public void writeLog(int identityId, String logName) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(logName, "identity.log"))) {
            out.write(("identity=" + identityId + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }
}
