package com.meizu.mcare.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /** Closes quietly: a null stream is skipped and a failure while closing is ignored. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
