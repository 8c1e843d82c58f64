/*
 * Places a bottom widget area below a load-more RecyclerView layout, using named constants for the
 * type codes. onUpdateHeadUI runs the parent header update, then takes the type from the presenter
 * and hands it to addBottomLayout. That method re-reads the container and either clears it or
 * installs one freshly built widget; installing also passes the view to the subclass through
 * setBottomWidget. The navigation bar is made white at setup and then toggled on with a widget and
 * off without one.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.presenter.BottomLayoutPresenter;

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

public abstract class BaseBottomLoadRecyclerActivity extends BaseLoadMoreRecyclerActivity {

    private static final String SUB_TAG = "BaseBottomLoadRecyclerActivity";
    private static final boolean DEBUG_MODE = false;
    private static final int DEBUG_TYPE = 2;

    /**
     * Codes matched by addBottomLayout; values outside 0 to 7 match no case and leave the bottom
     * area untouched.
     */
    public static final int NONE_WIDGET = 0;
    public static final int PRAISE_WIDGET = 1;
    public static final int AGREE_WIDGET = 2;
    public static final int BUG_MEET_WIDGET = 3;
    public static final int BUTTON = 4;
    public static final int BUTTON_SUBMIT = 5;
    public static final int SIMPLE_PRAISE_WIDGET = 6;
    public static final int DETAIL_SUBMIT = 7;


    private ViewGroup mBottomRootLayout;


    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_bottom_load_more_recycler_view;
    }

    @Override
    public void initNavigationBar() {
        // Runs after the parent setup, so the white color set here is the last one applied during
        // initNavigationBar.
        super.initNavigationBar();
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow());
    }


    /**
     * 判断布局类型
     */

    public void addBottomLayout(int layoutType) {
        Utils.log(SUB_TAG, "addBottomLayout layoutType =" + layoutType);
        // Looked up again on every call, which makes this the only place the container field is
        // assigned.
        mBottomRootLayout = (ViewGroup) findViewById(R.id.bottom_root_layout);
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
            // Logs only: the container keeps whatever widget it had, and the bar color is
            // unchanged.
            case DETAIL_SUBMIT:
                Utils.log(SUB_TAG, "add fck detail submit");

                break;

        }
    }


    /**
     * 更新上面
     */
    @Override
    public void onUpdateHeadUI(DataSupportBase base) {
        super.onUpdateHeadUI(base);
        Utils.log(SUB_TAG, "onUpdateHeadUI");
        addBottomLayout(((BottomLayoutPresenter) getBaseListPresenter()).getBottomLayoutType());
    }

    private void addWidget(View view) {
        // Clearing first keeps the container to a single child, since each call builds a new
        // widget.
        mBottomRootLayout.removeAllViews();
        mBottomRootLayout.addView(view);
        setBottomWidget(view);
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), true);
    }

    public void removeBottomWidget() {
        // Needs addBottomLayout to have set the container; it also switches the white navigation
        // bar back off.
        mBottomRootLayout.removeAllViews();
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), false);
    }


    protected abstract void setBottomWidget(View view);
}
