/*
 * Downloads and installs a package whose name, version code and download URL arrive as intent
 * extras, using one progress-bar control as both the start and the retry button. onInitReady
 * configures that control and wires its click to startDownload. startDownload disables the control
 * and subscribes to DownloaderApi's result stream on the main thread. handleResult mirrors each
 * result onto the control, closes the screen on a successful install and re-enables the control as
 * a retry button on failure. onDestroy disposes the current subscription.
 */
package com.meizu.mcare.ui.service;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.flyme.appstore.appmanager.DownloaderApi;
import com.meizu.flyme.appstore.appmanager.install.AppTask;
import com.meizu.flyme.appstore.appmanager.install.DownloadResult;
import com.meizu.flyme.appstore.appmanager.install.SessionState;
import com.meizu.mcare.R;
import com.meizu.mcare.databinding.ActivityDownloadBinding;
import com.meizu.mcare.ui.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AssistanceDownloadActivity extends BaseActivity {
    ActivityDownloadBinding binding;
    private Disposable downloadDisposable;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_download;
    }

    @SuppressLint("CheckResult")
    private void startDownload(final String pkg, final int version, final String downloadUrl) {
        // Disabled first so repeated taps cannot start a second download while this one runs;
        // handleResult re-enables it only on a failure state.
        binding.installProgressBarLayout.setEnabled(false);
        AppTask appTask = new AppTask(pkg, version, downloadUrl);
        appTask.setAllowMobileData(true);
        appTask.setAppName("远程协助");
        // Receive download/install progress on the main thread
        downloadDisposable = DownloaderApi.start(appTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResult);
    }

    private void handleResult(DownloadResult downloadResult) throws Exception {
        // Progress is applied for every result, whatever its state, before the state-specific text
        // or exit below.
        binding.installProgressBarLayout.setProgress(downloadResult.getProgress(), true);
        if (downloadResult.getMState() == SessionState.INSTALL_START) {
            binding.installProgressBarLayout.setTextProgress("安装中");
        } else if (downloadResult.getMState() == SessionState.INSTALL_SUCCESS) {
            showToast("安装成功");
            // Only install success closes the screen; states not listed in these branches just
            // update the progress.
            finish();
        } else if (downloadResult.getMState() == SessionState.DOWNLOAD_FAIL) {
            showToast("下载失败");
            binding.installProgressBarLayout.setTextProgress("重试");
            binding.installProgressBarLayout.setEnabled(true);
        } else if (downloadResult.getMState() == SessionState.DOWNLOAD_FAIL
                || downloadResult.getMState() == SessionState.INSTALL_FAIL) {
            showToast("安装失败");
            binding.installProgressBarLayout.setTextProgress("重试");
            binding.installProgressBarLayout.setEnabled(true);
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityDownloadBinding) getDataBinding();
        binding.installProgressBarLayout.setAutoTextChange(true);
        binding.installProgressBarLayout.setTextUnit("%");
        binding.installProgressBarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String downloadUrl = getIntent().getStringExtra("KEY_DOWNLOAD_URL");
                // getIntExtra returns 0 when the extra is missing, and the value is narrowed back
                // to int for startDownload, so a missing code reaches AppTask as version 0.
                long version = getIntent().getIntExtra("KEY_DOWNLOAD_VERSION_CODE", 0);
                String versionName = getIntent().getStringExtra("KEY_VERSION_NAME");
                String pkg = getIntent().getStringExtra("KEY_PKG_NAME");
                startDownload(pkg, (int) version, downloadUrl);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (downloadDisposable != null) {
            // Stops delivery of further results to handleResult once the activity is gone.
            downloadDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public String getToolBarTitle() {
        return "下载";
    }
}
