/*
 * Settings screen: shows the app version, toggles push notifications, checks for updates and opens
 * the follow, privacy, service mode, policy and filing pages. onInitReady binds the views and
 * seeds the push switch from the stored user info, and onClick dispatches taps by view id. A push
 * toggle goes through updatePushSwitch, which informs the push SDK, the server via SettingModel
 * and the local user info, then records an analytics event. The version row fetches update info
 * through MainModel and either offers a store update or shows an up-to-date toast.
 */
package com.meizu.mcare.ui.me.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Update;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivitySettingBinding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.MainModel;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import flyme.support.v7.app.b_2;

import app.main.UserManager;

import java.util.HashMap;

import app.util.AnalyticsUtils;
import app.util.ToastUtils;

import model.ApiResult;

public class SettingActivity extends BaseActivity {
    private ActivitySettingBinding binding;
    /**
     * Receives the server's reply to setNotice. A non-empty body is parsed as the notice value and
     * saved into user info, so the server's value overwrites the one stored locally in
     * updatePushSwitch. Parse failures and any other exception while saving are swallowed, and
     * errors are ignored.
     */
    OnLiveObserver<String> noticeObserver = new OnLiveObserver<String>() {
        @Override
        public void onError(int code, String message) {

        }

        @Override
        public void onSuccess(String data) {
            if (!TextUtils.isEmpty(data)) {
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                try {
                    userInfo.setNotice(Integer.parseInt(data));
                    UserManager.getInstance().saveUserInfo(userInfo);
                } catch (Exception ignored) {

                }
            }
        }
    };
    private MainModel mainModel;
    private SettingModel model;

    /**
     * Returns the versionName from PackageManager, or an empty string when the package lookup
     * fails, which leaves the label as just "V".
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Builds the update dialog from the update's version name and content. Only the second
     * option's listener acts, opening the store page through openMarket; the first option passes
     * null.
     */
    private void showUpdateDialog(Update update) {
        new b_2.a_2(getActivity())
                .z("发现新版本 " + update.getCur_version_name())
                .o(update.getUpdate_content())
                .q("忽略", null)
                .w("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openMarket(getActivity());
                    }
                })
                .c()
                .show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public String getToolBarTitle() {
        return "设置";
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_layout_setting_version:
                // MainModel is created on the first version tap and reused after that.
                if (mainModel == null) {
                    mainModel = newModel(MainModel.class);
                }
                int versionCode = AppUtils.getAppVersionCode(getActivity());
                MutableLiveData<ApiResult<Update>> liveData = mainModel.getUpdate(versionCode);
                // Each tap adds a new observer, and each observer removes itself on its first
                // result, so it handles exactly one reply.
                liveData.observe(SettingActivity.this, new OnLiveObserver<Update>() {
                    @Override
                    public void onError(int code, String message) {
                        liveData.removeObserver(this);
                        ToastUtils.showToast(getActivity(), message);
                    }

                    @Override
                    public void onSuccess(Update update) {
                        liveData.removeObserver(this);
                        // The server's cur_version is compared with the installed version code.
                        // For example, installed 120 with cur_version 125 opens the update dialog,
                        // while 120 with 120 or 118 shows the up-to-date toast; a null update
                        // shows nothing.
                        if (update != null && update.getCur_version() > versionCode) {
                            showUpdateDialog(update);
                        } else if (update != null && versionCode >= update.getCur_version()) {
                            ToastUtils.showToast(getActivity(), "当前已经是最新版本");
                        }
                    }
                });
                // Tracked on every tap, before any result arrives.
                AnalyticsUtils.trackEvent(getApplicationContext(), "ME_SETTING_UPDATE");
                break;
            case R.id.cb_layout_setting_follow:
                ActivityNavigator.openFollow(getActivity());
                AnalyticsUtils.trackEvent(getApplicationContext(), "click_follow");
                break;
            case R.id.cb_layout_setting_privacy:
                startActivity(new Intent(getActivity(), SettingsPrivacyActivity.class));
                break;
            case R.id.cb_layout_setting_border:
                startActivity(new Intent(getActivity(), AppServiceModeActivity.class));
                break;
            case R.id.tv_setting_sdk:
                UserPolicyHelper.openOnlinePolicy(this, "tisl", getString(R.string.title_third_info_shared_list));
                break;
            case R.id.tv_setting_collect_policy:
                UserPolicyHelper.openOnlinePolicy(this, "picl", getString(R.string.title_personal_info_collect_list));
                break;
            case R.id.tv_setting_filing:
                ActivityNavigator.openWebView(getActivity(), "https://beian.miit.gov.cn");
                break;
            case R.id.cb_layout_setting_push:
                // setChecked fires the listener registered in onInitReady whenever the state
                // changes, and that listener runs updatePushSwitch.
                binding.switchSettingPush.setChecked(!binding.switchSettingPush.isChecked());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivitySettingBinding) getDataBinding();
        binding.tvSettingVersion.setText(String.format("V%s", getVersionName(getActivity().getApplication())));
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // Only a notice value of 1 turns the switch on; with no user info the switch keeps its
            // layout default.
            binding.switchSettingPush.setChecked(userInfo.getNotice() == 1);
        }
        // The listener is attached after the stored notice value is applied, so opening the screen
        // does not run updatePushSwitch.
        binding.switchSettingPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updatePushSwitch();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Opens the app's own store page through a market URI in a new task; any failure to launch,
     * such as no app handling the URI, is printed and ignored.
     */
    public void openMarket(Context context) {
        try {
            String marketStr = "market://details?id=" + "com.meizu.mcare";
            Uri uri = Uri.parse(marketStr);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called from the switch's change listener, and reads the new state from the switch itself.
     * The push SDK call, the server request, the local save and the analytics event are separate
     * steps. An exception from the push SDK is swallowed, so the later steps still run.
     */
    public void updatePushSwitch() {
        if (model == null) {
            model = newModel(SettingModel.class);
        }
        try {
            String pushId = PushManager.getPushId(getActivity());
            PushManager.switchPush(getActivity(), "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", pushId, binding.switchSettingPush.isChecked());

        } catch (Exception exception) {
        }
        // setNotice returns the same LiveData on each call, and LiveData ignores re-adding an
        // observer already attached with this owner, so noticeObserver stays registered only once.
        model.setNotice(binding.switchSettingPush.isChecked() ? 1 : 0).observe(SettingActivity.this, noticeObserver);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // User info is updated locally right away, without waiting for the server reply.
        if (userInfo != null) {
            userInfo.setNotice(binding.switchSettingPush.isChecked() ? 1 : 0);
            UserManager.getInstance().saveUserInfo(userInfo);
        }
        //发送统计事件
        HashMap<String, String> param = new HashMap<>();
        param.put("switch_state", binding.switchSettingPush.isChecked() ? "on" : "off");
        AnalyticsUtils.recordEvent("click_push", param);
    }
}
