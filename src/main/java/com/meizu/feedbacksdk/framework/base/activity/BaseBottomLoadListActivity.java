/*
 * Supplies a load-more list screen with a bottom container and fills that container with at most
 * one widget chosen by an integer type. After the parent has updated the header, onUpdateHeadUI
 * reads the type from the presenter and passes it to addBottomLayout, which looks up the container
 * and then either clears it or swaps in a new widget. Swapping goes through addWidget, which also
 * hands the view to the subclass and switches the white navigation bar on; clearing switches it
 * off.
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

/**
 * 加载更多列表的底部
 */
public abstract class BaseBottomLoadListActivity extends BaseLoadMoreListActivity {

    /**
     * Set only by addBottomLayout, so removeBottomWidget and addWidget need that call to have run
     * first, or this is still null.
     */
    private ViewGroup mBottomRootLayout;

    /**
     * 带底部容器的列表布局
     */
    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_bottom_load_more_list_view_container;
    }

    /**
     * 0 clears; 1 to 6 build a new widget on every call, e.g. 4 gives a ButtonWidget inflating
     * bottom_button_feedback and 5 one inflating bottom_button_sumbit; 7 only logs, and any other
     * value matches no case, so the current widget and bar color stay as they are.
     */
    public void addBottomLayout(int layoutType) {
        Utils.log("BaseBottomLoadListActivity", "addBottomLayout layoutType =" + layoutType);
        mBottomRootLayout = (ViewGroup) findViewById(R.id.bottom_root_layout);
        switch (layoutType) {
            case 0:
                Utils.log("BaseBottomLoadListActivity", "add NONE");
                removeBottomWidget();
                break;
            case 1:
                Utils.log("BaseBottomLoadListActivity", "add PraiseWidget");
                addWidget(new PraiseWidget(this));
                break;
            case 2:
                Utils.log("BaseBottomLoadListActivity", "add AgreeWidget");
                addWidget(new AgreeWidget(this));
                break;
            case 3:
                Utils.log("BaseBottomLoadListActivity", "add BugMeetWidget");
                addWidget(new BugMeetWidget(this));
                break;
            case 4:
                Utils.log("BaseBottomLoadListActivity", "add ButtonWidget");
                addWidget(new ButtonWidget(this, R.layout.bottom_button_feedback));
                break;
            case 5:
                Utils.log("BaseBottomLoadListActivity", "add Button_Submit");
                addWidget(new ButtonWidget(this, R.layout.bottom_button_sumbit));
                break;
            case 6:
                Utils.log("BaseBottomLoadListActivity", "add SimplePraiseWidget");
                addWidget(new SimplePraiseWidget(this));
                break;
            case 7:
                Utils.log("BaseBottomLoadListActivity", "add fck detail submit");
                break;

        }
    }


    /**
     * 更新上面
     */
    @Override
    public void onUpdateHeadUI(DataSupportBase base) {
        super.onUpdateHeadUI(base);
        Utils.log("BaseBottomLoadListActivity", "onUpdateHeadUI");
        // The presenter must be a BottomLayoutPresenter, otherwise this cast throws after the
        // header is already updated.
        addBottomLayout(((BottomLayoutPresenter) getBaseListPresenter()).getBottomLayoutType());
    }

    private void addWidget(View view) {
        // Clearing first keeps the container to a single child even when the same type arrives
        // again.
        mBottomRootLayout.removeAllViews();
        mBottomRootLayout.addView(view);
        setBottomWidget(view);
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), true);
    }

    public void removeBottomWidget() {
        mBottomRootLayout.removeAllViews();
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), false);
    }


    protected abstract void setBottomWidget(View view);

}
