/*
 * Shows one device passed in the intent extra "DEVICE": its name, SN and version fill the text
 * views, and its image is loaded with Glide into the icon view. Any click routed to onClick runs
 * the base handling and then opens a fixed web page.
 */
package com.meizu.mcare.ui.home.device;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.databinding.ActivityDeviceDetailBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

public class DeviceDetailActivity extends BaseActivity {
    private ActivityDeviceDetailBinding binding;
    /**
     * This is shared by the single image load, and the same drawable serves as the placeholder
     * while loading and as the image when the load fails.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_device).error(R.drawable.ic_device);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public String getToolBarTitle() {
        return "手机详情";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ActivityNavigator.openUrl(getActivity(),"https://mcycle.mall.vendor.example");
    }


    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivityDeviceDetailBinding) getDataBinding();
        Device device = (Device) getIntent().getSerializableExtra("DEVICE");
        // Without the extra, the screen keeps the layout's default content.
        if (device != null) {
            binding.nameTv.setText(device.getName());
            binding.snTv.setText(device.getSn());
            binding.versionTv.setText(device.getVersion());
            Glide.with(BaseApplication.getContext()).load(device.getImg()).apply(requestOptions).into(binding.iconIv);

        }
    }

}
