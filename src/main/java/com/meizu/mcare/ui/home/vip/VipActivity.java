/*
 * Shows the signed-in user's membership level and expiry date. onInitReady binds the two text
 * views, then hands the base class a LoginCallback. On success the current user is read from
 * UserManager and showMembership fills both views. On failure the message is toasted and the level
 * view shows a sign-in prompt.
 */
package com.meizu.mcare.ui.home.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.base.BaseActivity;

import app.main.UserManager;
import app.util.ToastUtils;

/**
 * Membership rights: the signed-in user's membership level and the date it runs to. A user who
 * is not signed in is asked to sign in first.
 */
public class VipActivity extends BaseActivity {

    private TextView levelView;
    private TextView expireView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    public String getToolBarTitle() {
        return "会员权益";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // The entry label is kept in the base class field mFrom; the navigator sends it under the
        // same "From" key.
        mFrom = getIntent().getStringExtra("From");
        levelView = findViewById(R.id.tv_vip_level);
        expireView = findViewById(R.id.tv_vip_expire);
        // Both views must already be found here, because either callback writes to them.
        checkLogin(new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                showMembership(UserManager.getInstance().getUserInfo());
            }

            @Override
            public void onLoginFail(int code, String msg) {
                ToastUtils.showToast(getApplicationContext(), msg);
                levelView.setText("登录后查看会员权益");
            }
        });
    }

    private void showMembership(UserInfo userInfo) {
        // A null user, even after a successful login, gets the same prompt as a failed login, and
        // the expiry view keeps its layout state.
        if (userInfo == null) {
            levelView.setText("登录后查看会员权益");
            return;
        }
        // The same level names as the me tab.
        switch (userInfo.getVip()) {
            case 1:
                levelView.setText("Care 会员");
                break;
            case 2:
                levelView.setText("VIP 会员");
                break;
            // Any level other than 1 or 2, for example 0, shows the plain-member label.
            default:
                levelView.setText("普通会员");
                break;
        }
        // isEmpty is true for null and for "", so either hides the row; GONE also frees its space.
        if (!TextUtils.isEmpty(userInfo.getExpie())) {
            expireView.setText("会员时间至: " + userInfo.getExpie());
            expireView.setVisibility(View.VISIBLE);
        } else {
            expireView.setVisibility(View.GONE);
        }
    }
}
