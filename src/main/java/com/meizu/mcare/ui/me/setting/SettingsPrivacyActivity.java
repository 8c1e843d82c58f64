/*
 * Privacy center screen: its rows open the personal info page and the online user, privacy and
 * collection policies, and the verify row starts the withdrawal flow through PrivacyClickListener.
 * That flow either calls startFactorValidation directly or first runs checkPolicy. checkPolicy
 * asks SettingModel which services block withdrawal, then lists them in a dialog or goes on to
 * validation when there are none. The validation activity's result arrives in onActivityResult,
 * where a strict success is confirmed with the server before UserPolicyHelper uploads the deletion
 * request with pendingFlag.
 */
package com.meizu.mcare.ui.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.mcare.App;
import com.meizu.mcare.R;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.helper.DialogHelper;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import flyme.support.v7.app.b_2;

import app.main.UserManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ToastUtils;

import sdk.meizu.account.factor.authentication.sdk.FactorAuthenticationUtil;

public class SettingsPrivacyActivity extends BaseActivity {

    private ConstraintLayout layoutHeader;
    private ConstraintLayout layoutMeInfo;
    private ConstraintLayout layoutUserPolicy;
    private ConstraintLayout layoutPrivacyPolicy;
    private ConstraintLayout layoutVerify;
    private ConstraintLayout layoutPersonalInfo;

    /**
     * Withdrawal flag chosen in the dialog. PrivacyClickListener writes it before validation
     * starts, and onVerify reads it once the server confirms identity, so it must stay unchanged
     * between those steps.
     */
    String pendingFlag = "0";
    /**
     * Created in onInitReady. checkPolicy, appendPolicy and the verify step all use it, so none of
     * them may run before onInitReady.
     */
    private SettingModel model;

    private void handlePolicies(List<String> serviceList) {
        // A null or empty list means no service blocks withdrawal, so validation starts at once.
        if (serviceList == null || serviceList.isEmpty()) {
            startFactorValidation();
        } else {
            showPolicyList(serviceList);
        }
    }

    /**
     * Appends one numbered line, with the newline placed before every item except the first
     * because count starts at 1. For example, keys ["repairApply", "x"] give "1.<repair apply
     * name>\n2.x".
     */
    private void appendPolicy(AtomicInteger count, StringBuffer sb, String item) {
        if (count.get() > 1) {
            sb.append("\n");
        }
        // The string form of an AtomicInteger is its current value.
        sb.append(count + ".");
        sb.append(model.getServiceName(item));
        count.getAndIncrement();
    }

    final void checkPolicy(String uid, String flag) {
        // The server answer arrives asynchronously through the callback; on failure SettingModel
        // only shows a toast and nothing further happens.
        model.checkWithdrawalPrivacy(uid, serviceList -> handlePolicies(serviceList));
    }

    private void showPolicyList(List<String> serviceList) {
        StringBuffer sb = new StringBuffer();
        AtomicInteger count = new AtomicInteger(1);
        serviceList.forEach(item ->
                appendPolicy(count, sb, item));
        new b_2.a_2(this)
                .y(R.string.title_service_check_failed)
                .o(sb.toString())
                .v(R.string.ok, null)
                .c()
                .show();
    }

    final void startFactorValidation() {
        // The business token comes from App.sCurrentProcess; without one, a toast is shown and no
        // validation starts.
        String bizToken = App.sCurrentProcess;
        if (bizToken == null || bizToken.isEmpty()) {
            ToastUtils.showToast(BaseApplication.a(), "获取token 为空!");
            return;
        }
        Intent intent = FactorAuthenticationUtil.INSTANCE.getStrictValidateMode(bizToken, getPackageName(), "care");
        // Request code 102 links this launch to the matching branch in onActivityResult.
        startActivityForResult(intent, 102);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings_privacy;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.title_setting_privacy_center);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result for code 102, including a cancelled one, is passed to factorValidate
        // together with the listener below.
        if (requestCode == 102) {
            FactorAuthenticationUtil.INSTANCE.factorValidate(data, new FactorAuthenticationUtil.FactorValidateListener() {
                private void showValidateFailed() {
                    DialogHelper.INSTANCE.showMessageDialog(
                            SettingsPrivacyActivity.this
                            , "身份验证失败"
                            , SettingsPrivacyActivity.this.getString(R.string.text_verify_failed));
                }

                private void onVerify(String uid, Boolean isValid) {
                    // The server answer can arrive after the screen has closed, and in that case
                    // it is dropped.
                    if (!isRunning()) {
                        return;
                    }
                    if (isValid) {
                        UserPolicyHelper.uploadPrivateDeleteInfo(
                                SettingsPrivacyActivity.this
                                , SettingsPrivacyActivity.this.pendingFlag
                                , uid);
                    } else {
                        // The failure dialog is shown through runOnUiThread, so it is built on the
                        // main thread whichever thread delivers the result.
                        runOnUiThread(() -> showValidateFailed());
                    }
                }

                @Override
                public void failure(@NonNull String s) {
                    String msg = "error(" + s + ")";
                    // Three known codes get their own message; any other code is shown as
                    // error(code), so "500" gives error(500).
                    if ("198001".equals(s)) {
                        msg = "token失效,请获取新token重试!";
                    } else if ("101".equals(s)) {
                        msg = "业务传入参数错误,检查token是否传入!";
                    } else if ("103".equals(s)) {
                        msg = "已取消";
                    }
                    ToastUtils.showToast(BaseApplication.a(), msg);
                }

                @Override
                public void localSuccess() {
                    JLog.e("本地校验");
                }

                @Override
                public void strictSuccess(@NonNull String s) {
                    JLog.e("远程校验");
                    // The token from strict validation is checked with the server together with
                    // the current user's uid, and only a true answer leads to the deletion upload.
                    String uid = "" + UserManager.getInstance().getUserInfo().getUid();
                    if (!isRunning()) {
                        return;
                    }
                    model.verifyIdentity(uid, s, isValid -> onVerify(uid, isValid));
                }
            });
        }

    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        if (model == null) {
            model = new SettingModel();
        }
        layoutHeader = findViewById(R.id.layout_privacy_header);
        layoutMeInfo = findViewById(R.id.layout_setting_me_info);
        layoutUserPolicy = findViewById(R.id.layout_setting_user_policy);
        layoutPrivacyPolicy = findViewById(R.id.layout_setting_privacy_policy);
        layoutVerify = findViewById(R.id.layout_setting_identifier);
        layoutPersonalInfo = findViewById(R.id.layout_setting_personal_info);
        layoutMeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openMeInfo(SettingsPrivacyActivity.this.getActivity());
            }
        });
        layoutUserPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPolicyHelper.openOnlinePolicy(
                        SettingsPrivacyActivity.this
                        , "up"
                        , getString(R.string.title_me_user_agreement));
            }
        });
        layoutPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPolicyHelper.openOnlinePolicy(
                        SettingsPrivacyActivity.this
                        , "pp"
                        , getString(R.string.title_me_privacy_agreement));
            }
        });
        layoutVerify.setOnClickListener(new PrivacyClickListener(this));
        layoutPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPolicyHelper.openOnlinePolicy(
                        SettingsPrivacyActivity.this
                        , "pcpi"
                        , getString(R.string.title_me_collect_info_agreement));
            }
        });

    }
}
