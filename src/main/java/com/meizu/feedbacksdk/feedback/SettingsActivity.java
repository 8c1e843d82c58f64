/*
 * A settings screen with one switch. The switch is loaded from AppConfig's new-message-remind
 * flag, and each change is written straight back to it.
 */
package com.meizu.feedbacksdk.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.utils.AppConfig;

/**
 * The module's settings: whether answers to the user's feedback are announced (the push
 * receiver reads it).
 */
public class SettingsActivity extends BaseActivity {

    public static void actionStart(Context context) {
        // Passing an application context works here because BaseApplication's startActivity adds
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initActionBar();
        setContentView(R.layout.feedback_settings);
        setPageName("page_settings");
        setTitle(R.string.feedback_settings);
        CompoundButton remind = (CompoundButton) findViewById(R.id.switch_new_message_remind);
        // The checked state is set before the listener is attached, so loading the initial value
        // does not write it back to AppConfig.
        remind.setChecked(AppConfig.getNewMessageRemind(this));
        remind.setOnCheckedChangeListener((button, checked) -> AppConfig.setNewMessageRemind(this, checked));
    }
}
