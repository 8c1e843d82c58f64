/*
 * Adds a bottom widget area to a web-view screen. After the parent updateUI runs, the type comes
 * from the presenter, which must be a BottomWebViewPresenter, and goes to addBottomLayout. That
 * method looks up the container, sets the white navigation bar for every type, then clears the
 * container or installs one new widget and hands it to the subclass through setBottomWidget.
 * Unlike the list variants, neither addWidget nor removeBottomWidget changes the bar color here.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.presenter.BottomWebViewPresenter;

import android.view.View;
import android.view.ViewGroup;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.ButtonWidget;
import com.meizu.feedbacksdk.framework.widget.praise.AgreeWidget;
import com.meizu.feedbacksdk.framework.widget.praise.BugMeetWidget;
import com.meizu.feedbacksdk.framework.widget.praise.PraiseWidget;
import com.meizu.feedbacksdk.framework.widget.praise.SimplePraiseWidget;
import com.meizu.feedbacksdk.utils.NewNavigationBarUtils;
import com.meizu.feedbacksdk.utils.Utils;

/**
 * 动物界面的底部
 */
public abstract class BaseBottomWebViewActivity extends BaseWebViewActivity {

    private static final String SUB_TAG = "BaseBottomWebViewActivity";
    private static final boolean DEBUG_MODE = false;
    private static final int DEBUG_TYPE = 2;

    /**
     * Codes 0 to 6; any other value only refreshes the container reference and the bar color.
     */
    public static final int NONE_WIDGET = 0;
    public static final int PRAISE_WIDGET = 1;
    public static final int AGREE_WIDGET = 2;
    public static final int BUG_MEET_WIDGET = 3;
    public static final int BUTTON = 4;
    public static final int BUTTON_SUBMIT = 5;
    public static final int SIMPLE_PRAISE_WIDGET = 6;


    private ViewGroup mBottomRootLayout;


    @Override
    public int getWebLayoutContainerID() {
        Utils.log(SUB_TAG, "getWebLayoutContainerID");
        // The returned layout must contain bottom_root_layout, otherwise the container field is
        // null when a widget is added or removed.
        return R.layout.base_web_bottom_animal_container;
    }


    @Override
    public void initNavigationBar() {
        super.initNavigationBar();
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow());
    }

    /**
     * 判断布局类型
     */

    public void addBottomLayout(int layoutType) {
        Utils.log(SUB_TAG, "addBottomLayout");
        mBottomRootLayout = (ViewGroup) findViewById(R.id.bottom_root_layout);

        // Applied before the switch, so even NONE_WIDGET leaves a white bar, as removeBottomWidget
        // here does not reset it.
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow());
        switch (layoutType) {
            case NONE_WIDGET:
                Utils.log(SUB_TAG, "add NONE");
                removeBottomWidget();
                break;
            case PRAISE_WIDGET:
                Utils.log(SUB_TAG, "add PraiseWidget");
                addWidget(new PraiseWidget(this));
                break;
            case AGREE_WIDGET:
                Utils.log(SUB_TAG, "add AgreeWidget");
                addWidget(new AgreeWidget(this));
                break;
            case BUG_MEET_WIDGET:
                Utils.log(SUB_TAG, "add BugMeetWidget");
                addWidget(new BugMeetWidget(this));
                break;
            case BUTTON:
                Utils.log(SUB_TAG, "add ButtonWidget");
                // Types 4 and 5 share ButtonWidget and differ only in the layout passed:
                // bottom_button_feedback or bottom_button_sumbit.
                addWidget(new ButtonWidget(this, R.layout.bottom_button_feedback));
                break;
            case BUTTON_SUBMIT:
                Utils.log(SUB_TAG, "add Button_Submit");
                addWidget(new ButtonWidget(this, R.layout.bottom_button_sumbit));
                break;
            case SIMPLE_PRAISE_WIDGET:
                Utils.log(SUB_TAG, "add SimplePraiseWidget");
                addWidget(new SimplePraiseWidget(this));
                break;

        }
    }

    @Override
    public void updateUI(DataSupportBase base) {
        super.updateUI(base);
        // The cast throws unless the presenter is a BottomWebViewPresenter; this runs on every
        // updateUI, rebuilding the widget each time.
        addBottomLayout(((BottomWebViewPresenter) getBaseWebViewPresenter()).getBottomLayoutType());
    }

    private void addWidget(View view) {
        // Clears any earlier widget so the container holds one child.
        mBottomRootLayout.removeAllViews();
        mBottomRootLayout.addView(view);
        setBottomWidget(view);
    }

    public void removeBottomWidget() {
        mBottomRootLayout.removeAllViews();
    }

    protected abstract void setBottomWidget(View view);
}
