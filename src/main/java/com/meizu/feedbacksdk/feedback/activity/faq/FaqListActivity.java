/*
 * Lists the FAQ entries of one category in a load-more recycler, using a FaqListPresenter built
 * from the intent extras. The presenter's category type picks the row adapter (type 7 uses
 * FaqRecommendAdapter), the page name, and the click event logged when a row opens its detail
 * screen. onCreate notes whether the network permission is missing before showing the permission
 * dialog. After authorization, doSomeThingNeedPermissionForCTA runs the deferred base
 * initialization only in that case.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meizu.feedbacksdk.feedback.adapter.FaqListAdapter;
import com.meizu.feedbacksdk.feedback.adapter.FaqRecommendAdapter;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.presenter.faq.FaqListPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseLoadMoreRecyclerActivity;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import java.util.ArrayList;

/**
 * faq问题列表页 、 猜你想问页面 、新人必看页面
 */

public class FaqListActivity extends BaseLoadMoreRecyclerActivity {
    private static final String SUB_TAG = "FaqListActivity";

    private FaqListPresenter mFaqListPresenter;
    private boolean mRequestDataAfterCtaAuthorization;

    /**
     * Sends no request_type extra, unlike the other two starters.
     */
    public static void actionStart(Context context, int categoryId, String categoryTitle) {
        Intent intent = new Intent(context, FaqListActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryTitle);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, int request, int categoryId, String categoryTitle) {
        Intent intent = new Intent(context, FaqListActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryTitle);
        intent.putExtra("request_type", request);
        context.startActivity(intent);
    }

    /**
     * request serves both as the request_type extra and as the request code, so the fragment's
     * result callback receives the same value.
     */
    public static void actionStartForResult(Fragment fragment, int request, int categoryId, String categoryTitle) {
        Intent intent = new Intent(fragment.getContext(), FaqListActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("category_name", categoryTitle);
        intent.putExtra("request_type", request);
        fragment.startActivityForResult(intent, request);
    }

    @Override
    public ListPresenter createPresenter() {
        mFaqListPresenter = new FaqListPresenter(this, this, getIntent().getExtras());
        return mFaqListPresenter;
    }

    @Override
    public QuickAdapter2 createAdapter() {
        // Reads mFaqListPresenter, so createPresenter must have run before the adapter is built.
        if (7 == mFaqListPresenter.getCategoryType()) {
            return new FaqRecommendAdapter(this, new ArrayList());
        } else {
            return new FaqListAdapter(this, new ArrayList());
        }
    }

    @Override
    public void doSomeThingNeedPermissionForCTA() {
        // initAfterBaseActivityOnCreate is called here only when the permission was missing at
        // onCreate.
        if (mRequestDataAfterCtaAuthorization) {
            initAfterBaseActivityOnCreate();
        }
        initVariables();
        UsageStatsUtils.initStats(getApplication());
        UsageStatsUtils.onStart(getPageName());
        setPageTitle(mFaqListPresenter.getTitle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("page_topic_page_activity");
        // Set before showPermissionDialog so that doSomeThingNeedPermissionForCTA, which the
        // dialog flow leads to, sees the value.
        mRequestDataAfterCtaAuthorization = !NetWorkUtils.isPermissionOK(mContext);
        showPermissionDialog();
    }

    @Override
    public void initVariables() {
        // Replaces the page name set in onCreate. For example, category 3 becomes
        // page_faq_new_reading_list, and any type other than 1, 3 or 5 becomes
        // page_faq_category_list.
        switch (mFaqListPresenter.getCategoryType()) {
            case 3:
                setPageName("page_faq_new_reading_list");
                break;
            case 1:
                setPageName("page_faq_reading_list");
                break;
            case 5:
                setPageName("page_faq_intensive_list");
                break;
            default:
                setPageName("page_faq_category_list");
                break;
        }
    }

    @Override
    public void initView() {
        removeDivide();
    }

    @Override
    public void onItemClickByPosition(Object info) {
        // A null row, or a row that is not a FaqListInfo, is only logged.
        if (info == null) {
            Utils.log(SUB_TAG, "Error getItemAtPosition return null");
            return;
        }
        if (info instanceof FaqListInfo) {
            FaqListInfo faqInfo = (FaqListInfo) info;
            // The detail screen opens first, then one click event is logged per category. For
            // example, category 5 logs click_selected_source_faq, and unlisted types log
            // click_all_category_source_faq.
            ActivityHelper.startDetailActivity(this, faqInfo);
            switch (mFaqListPresenter.getCategoryType()) {
                case 5:
                    UsageStatsUtils.onEvent("click_selected_source_faq", SUB_TAG,
                            "faq_id", String.valueOf(faqInfo.getFaqId()));
                    break;
                case 3:
                    UsageStatsUtils.onEvent("click_new_reading_source_faq", SUB_TAG,
                            "faq_id", String.valueOf(faqInfo.getFaqId()));
                    break;
                case 1:
                    UsageStatsUtils.onEvent("click_reading_source_faq", SUB_TAG,
                            "faq_id", String.valueOf(faqInfo.getFaqId()));
                    break;
                default:
                    UsageStatsUtils.onEvent("click_all_category_source_faq", SUB_TAG,
                            "faq_id", String.valueOf(faqInfo.getFaqId()));
                    break;
            }
        } else {
            Utils.log(SUB_TAG, "Error itemAtPosition is not instanceof FaqOrRecommendAnswerInfo");
        }
    }

}
