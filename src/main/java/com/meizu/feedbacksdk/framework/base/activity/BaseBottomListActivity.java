package com.meizu.feedbacksdk.framework.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.widget.ButtonWidget;
import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.feedbacksdk.utils.Utils;

/**
 * A list screen with a widget at the bottom (a button), and the contact the user gave last.
 */
public abstract class BaseBottomListActivity extends BaseListActivity {
    private static final String CONTACT = "contact";
    private ViewGroup mBottomRootLayout;

    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_list_view_bottom_anim_container;
    }

    public void addBottomLayout(int layoutType) {
        Utils.log("BaseBottomListActivity", "addBottomLayout layoutType =" + layoutType);
        mBottomRootLayout = (ViewGroup) findViewById(R.id.bottom_root_layout);
        switch (layoutType) {
            case 0:
                mBottomRootLayout.removeAllViews();
                break;
            case 4:
                addWidget(new ButtonWidget(this, R.layout.bottom_button_feedback));
                break;
            case 5:
                addWidget(new ButtonWidget(this, R.layout.bottom_button_sumbit));
                break;
            default:
                break;
        }
    }

    private void addWidget(View view) {
        mBottomRootLayout.removeAllViews();
        mBottomRootLayout.addView(view);
        setBottomWidget(view);
    }

    protected abstract void setBottomWidget(View view);

    public String getSavedContact() {
        return HawkUtils.get(CONTACT, "");
    }

    public void saveContact(String contact) {
        HawkUtils.put(CONTACT, contact);
    }
}
