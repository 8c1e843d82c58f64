/*
 * Lets the user switch between agreeing and not agreeing to the app's service terms, with two
 * check boxes that mirror the stored "all_agree" flag. onInitReady sets the boxes from the flag.
 * onClick reacts to taps on the two row layouts by showing a policy dialog only when the tap would
 * change the current state. The dialog callback then sets the boxes to match the user's choice,
 * and confirming a withdrawal also logs out and restarts through UserManager.
 */
package com.meizu.mcare.ui.me.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.base.BaseActivity;

import app.main.UserManager;

import java.lang.ref.WeakReference;

public class AppServiceModeActivity extends BaseActivity {


    private CheckBox agreeCheckBox;
    private CheckBox disagreeCheckBox;
    /**
     * Weak handle on this activity, set in onInitReady and read by the withdrawal callback for
     * both logout calls.
     */
    private WeakReference<Activity> activityRef;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_service_mode;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_layout_service_mode_agree:
                // Agreeing is only offered while the flag is clear, so tapping agree when already
                // agreed does nothing.
                if (!UserPolicyHelper.isFlagSet("all_agree")) {
                    UserPolicyHelper.showPolicyDialog(this
                            , false
                            , new UserPolicyHelper.AgreeCallback() {
                                @Override
                                public void onAgree() {
                                    agreeCheckBox.setChecked(true);
                                    disagreeCheckBox.setChecked(false);
                                }

                                @Override
                                public void onDisagree() {
                                    agreeCheckBox.setChecked(false);
                                    disagreeCheckBox.setChecked(true);
                                }
                            });
                }
                break;
            case R.id.cb_layout_service_mode_disagree:
                // The second argument is true here and false on the agree path; on this path
                // onAgree means the withdrawal was confirmed, so the boxes move to the disagree
                // side only after logout has been requested.
                if (UserPolicyHelper.isFlagSet("all_agree")) {
                    UserPolicyHelper.showPolicyDialog(this
                            , true
                            , new UserPolicyHelper.AgreeCallback() {
                                @Override
                                public void onAgree() {
                                    UserManager.getInstance().logout(activityRef.get());
                                    UserManager.getInstance().logoutAndRestart(activityRef.get());
                                    agreeCheckBox.setChecked(false);
                                    disagreeCheckBox.setChecked(true);
                                }

                                @Override
                                public void onDisagree() {
                                    agreeCheckBox.setChecked(true);
                                    disagreeCheckBox.setChecked(false);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        activityRef = new WeakReference<>(this);
        agreeCheckBox = findViewById(R.id.cb_service_mode_agree);
        disagreeCheckBox = findViewById(R.id.cb_service_mode_disagree);
        // Exactly one box is checked after setup: the agree box when the flag is set, otherwise
        // the disagree box.
        boolean isAgreed = UserPolicyHelper.isFlagSet("all_agree");
        agreeCheckBox.setChecked(isAgreed);
        disagreeCheckBox.setChecked(!isAgreed);
    }
}
