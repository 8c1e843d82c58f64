/*
 * Drives the remote-assistance flow from offer to install with Robolectric. The offer screen is
 * opened with the extras that the home tile would pass, and a button click on it starts the
 * download screen. That screen is rebuilt from the recorded Intent, and clicking its progress area
 * downloads and installs the helper app. The test then waits for the screen to finish and checks
 * the latest toast for the install-success text.
 */
package com.meizu.mcare.ui.service;

import android.content.Intent;

import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteAssistanceTest {

    @Test
    public void withoutTheHelperAppItIsDownloadedFromTheServerAndInstalled() {
        StandIns.server();
        StandIns.freshSessionManager();
        // As the home's remote-assistance tile opens it with the server's remote-params.
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), RemoteAssistanceActivity.class)
                .putExtra("tips", "工程师远程查看并处理手机问题")
                .putExtra("KEY_VERSION_CODE", 1)
                .putExtra("KEY_DOWNLOAD_URL", "https://cs-api.example/download/remote.apk")
                .putExtra("KEY_DOWNLOAD_VERSION_CODE", 1);
        RemoteAssistanceActivity assistance = Robolectric.buildActivity(RemoteAssistanceActivity.class, offer).setup().get();
        assistance.findViewById(R.id.assistance_button).performClick();
        // nextScreen returns the Intent that started AssistanceDownloadActivity. It is replayed
        // into a fresh activity because Robolectric only records the start and does not run it.
        Intent download = StandIns.nextScreen(AssistanceDownloadActivity.class);

        AssistanceDownloadActivity screen = Robolectric.buildActivity(AssistanceDownloadActivity.class, download).setup().get();
        screen.findViewById(R.id.install_progress_bar_layout).performClick();
        // The screen finishing marks the end of installing, so the toast is read only after it.
        StandIns.waitFor(screen::isFinishing);
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
    }
}
