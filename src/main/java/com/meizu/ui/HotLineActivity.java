/*
 * Shows the hotline screen and handles taps on two views, of which only the call view does
 * anything. It starts a direct call to a fixed number, and if the platform refuses for lack of
 * permission it shows a toast asking for it.
 */
package com.meizu.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.mcare.R;
import com.meizu.ui.common.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.ToastUtils;

/**
 * 24小时热线页面
 */
public class HotLineActivity extends BaseActivity {

    @Bind(R.id.sip_phone_tv)
    TextView sipPhoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotline);
        ButterKnife.bind(this);
        // 自定义titlebar
        initTitleBar("24小时热线");
        MobclickAgent.a(this, "phone_click1");
    }

    @OnClick({R.id.call_phone_tv, R.id.sip_phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone_tv: // 拨打电话
                try {
                    MobclickAgent.a(this, "phone_click2");
                    // ACTION_CALL dials without a confirmation step and needs the CALL_PHONE
                    // permission; without it startActivity throws SecurityException, handled
                    // below.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100")));
                } catch (SecurityException e) {
                    e.printStackTrace();
                    ToastUtils.makeToast(this, "请授权打电话权限", Toast.LENGTH_LONG).show();
                }
                break;
            // Taps on sip_phone_tv land here and do nothing.
            default:
                break;
        }
    }
}
