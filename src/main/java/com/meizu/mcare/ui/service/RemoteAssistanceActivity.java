/*
 * Entry screen for remote assistance: it shows a tip passed in the intent and offers close,
 * assistance and hotline buttons. The assistance button launches the remote-cooperation app when
 * it is installed at or above the version code the intent requires. Otherwise it forwards the
 * download details to AssistanceDownloadActivity so the app can be fetched and installed.
 */
package com.meizu.mcare.ui.service;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.databinding.ActivityRemoteAssistanceBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.AppUtils;

public class RemoteAssistanceActivity extends BaseActivity {


    private ActivityRemoteAssistanceBinding binding;
    public String remoteCooperationPkg = "com.meizu.remotecooperation";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remote_assistance;
    }

    @Override
    public boolean isShowActionBar() {
        // Returning false asks the base activity to show no action bar; the layout's close button
        // finishes the screen instead.
        return false;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityRemoteAssistanceBinding) getDataBinding();
        String tip = getIntent().getStringExtra("tips");
        binding.tipsText.setText(tip);
        // A missing extra gives 0, so any installed version of the app then meets the requirement.
        int versionCode = getIntent().getIntExtra("KEY_VERSION_CODE", 0);
        binding.closeButton.setOnClickListener(v -> finishActivity(v));
        binding.assistanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean currentVersion = AppUtils.isPackageInstalledInApp(remoteCooperationPkg);
                // Both conditions must hold: for example a required code of 5 with installed code
                // 4 sends the user to the download screen, and so does the app being absent.
                if (AppUtils.getPackageVersionCode(getApplicationContext(), remoteCooperationPkg) >= versionCode
                        && currentVersion) {
                    openRemoteCooperation();
                } else {
                    Intent intent = new Intent(getActivity(), AssistanceDownloadActivity.class);
                    intent.putExtra("KEY_DOWNLOAD_URL", getIntent().getStringExtra("KEY_DOWNLOAD_URL"));
                    // Only the URL and download version code are copied from this screen's intent;
                    // the package name is always the fixed remote-cooperation package, and these
                    // keys match the ones AssistanceDownloadActivity reads.
                    intent.putExtra("KEY_DOWNLOAD_VERSION_CODE", getIntent().getIntExtra("KEY_DOWNLOAD_VERSION_CODE", 0));
                    intent.putExtra("KEY_PKG_NAME", remoteCooperationPkg);
                    startActivity(intent);
                }
            }
        });

        binding.hotlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

    }

    private void finishActivity(View v) {
        finish();
    }

    public void openRemoteCooperation() {
        Intent intent = new Intent();
        // Targets the app's request activity explicitly; it is reached only after the click
        // handler has confirmed the package is installed.
        intent.setPackage(remoteCooperationPkg);
        intent.setComponent(
                new ComponentName(
                        remoteCooperationPkg,
                        "com.meizu.remotecooperation" + ".activity.RequestActivity"
                )
        );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
