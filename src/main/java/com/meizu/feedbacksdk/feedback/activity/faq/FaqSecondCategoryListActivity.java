/*
 * Lists FAQ categories that the launching intent carries in, and opens the FAQ list of the
 * category tapped. This page has no presenter, so all of its data comes from the intent.
 * createAdapter reads the list that initVariables stores, so initVariables has to run before it. A
 * FinishEvent can close the page, depending on mIsHelpEnter.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.event.FinishEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqClassifyInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseRecyclerActivity;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FaqSecondCategoryListActivity extends BaseRecyclerActivity {
    private static final String SUB_TAG = "FaqSecondCategoryListActivity";
    private boolean mIsHelpEnter;
    private List<FaqClassifyInfo> mFaqClassifyInfo;

    private String mTitle;

    /**
     * The extra keys "label_title" and "faq_category" must match the ones read in initVariables.
     */
    public static void actionStart(Context context, String title, ArrayList<FaqClassifyInfo> faqClassifyInfo) {
        Intent intent = new Intent(context, FaqSecondCategoryListActivity.class);
        intent.putExtra("label_title", title);
        intent.putParcelableArrayListExtra("faq_category", faqClassifyInfo);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {
        // Expects the extras set by actionStart; if the activity is started without extras, bundle
        // is null and the next line throws.
        Bundle bundle = getIntent().getExtras();
        this.mTitle = bundle.getString("label_title");
        this.mFaqClassifyInfo = bundle.getParcelableArrayList("faq_category");
        setPageName("page_feedback_second_activity");
    }

    @Override
    public void initView() {
        // The left and right list padding comes from integer resources.
        setListPadding(mContext.getResources().getInteger(R.integer.listview_app_divider_margin_left_dp), mContext.getResources().getInteger(R.integer.listview_app_divider_margin_right_dp));
        removeDivide();
    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        Utils.log(SUB_TAG, "onFinishEvent");
        if (this.mIsHelpEnter) {
            finish();
        }
    }

    @Override
    public void onItemClickByPosition(Object itemInfo) {
        FaqClassifyInfo categoryInfo = (FaqClassifyInfo) itemInfo;
        int categoryId = categoryInfo.getCategoryId();
        FaqListActivity.actionStart(this, 7, categoryId, categoryInfo.getName());
        // Records the click with the category id as a string, so id 12 is logged as "12".
        UsageStatsUtils.onEvent("click_all_category", SUB_TAG, "categoryId", String.valueOf(categoryId));
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.log(SUB_TAG, "onResume");
        // The title is set again on every resume.
        setTitle(this.mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items but returns true, so an empty menu is still created.
        return true;
    }

    @Override
    public QuickAdapter2 createAdapter() {
        // Each category row uses sys_app_item, showing the category name and its icon loaded from
        // the URL.
        return new QuickAdapter2<FaqClassifyInfo>(this.mContext, R.layout.sys_app_item, this.mFaqClassifyInfo) {
            @Override
            protected void convert(ViewFinder finder, FaqClassifyInfo itemInfo) {
                finder.setText(R.id.app_name, itemInfo.getName());
                ViewUtils.setSimpleDraweeImage(finder, R.id.app_icon, itemInfo.getIconUrl());
            }
        };
    }

    @Override
    public BaseListPresenter initPresenter() {
        // There is no presenter because the list is complete when it arrives in the intent.
        return null;
    }
}
