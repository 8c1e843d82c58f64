/*
 * Reports whether night mode is on by masking the night bits of the current configuration's
 * uiMode.
 */
package com.meizu.mcare.utils;

import android.content.res.Configuration;

import cn.talmeno.library.common.base.BaseApplication;

public class DarkModeUtils {
    public static boolean isDarkMode() {
        return (BaseApplication.a().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}
