/*
 * Shows a topic page with a header holding the topic image and description, a list below it, and a
 * praise/criticize widget at the bottom. Setup waits on a permission dialog opened in onCreate.
 * Once doSomeThingNeedPermissionForCTA runs, it performs the base post-create setup, starts usage
 * stats and sets the title from the presenter. While the list scrolls, the action bar switches
 * between a transparent and a white background depending on how much of the header image is still
 * visible. Tapping a FAQ item opens its detail page.
 */
package com.meizu.feedbacksdk.feedback.activity.topic;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.activity.faq.FaqDetailActivity;
import com.meizu.feedbacksdk.feedback.adapter.TopicPageAdapter;
import com.meizu.feedbacksdk.feedback.model.praise.PraiseInfoProvider;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicHeadInfo;
import com.meizu.feedbacksdk.feedback.presenter.topic.TopicPagePresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomLoadRecyclerActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.praise.BasePraiseWidget;
import com.meizu.feedbacksdk.framework.widget.praise.PraiseClickListener;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import com.meizu.feedbacksdk.utils.help.praise.PraiseHelperImpl;
import com.meizu.feedbacksdk.utils.reflect.ReflectUtils;

import flyme.support.v7.app.ActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopicPageActivity extends BaseBottomLoadRecyclerActivity {

    private final static String SUB_TAG = "TopicPageActivity";
    public static final boolean DEBUG = false;

    private TopicPagePresenter mTopicPagePresenter;
    private View mHelpAnimation;
    private View mMeetAnimation;
    private View mHelplessAnimation;
    private SimpleDraweeView mTopicHeadImg;
    private TextView mTopicHeadTv;

    /**
     * This is the remaining header-image height at which the action bar stops being transparent.
     * It is read from an integer resource in initView and compared against pixel heights in the
     * scroll listener.
     */
    private int mLimitChangeDistance;

    public static void actionStart(Context context, int topicId, String title) {
        Utils.log(SUB_TAG, "actionStart title =" + title + " topicId =" + topicId);
        Intent my = new Intent(context, TopicPageActivity.class);
        my.putExtra("topic_id", topicId);
        my.putExtra("title", title);
        context.startActivity(my);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("page_topic_page_activity");
        showPermissionDialog();
    }

    @Override
    public void initView() {
        // The bar starts transparent; the scroll listener below switches it.
        setActionBarBg(true);
        mTopicHeadImg = (SimpleDraweeView) getHeaderView().findViewById(R.id.sdv_topic_banner);
        mTopicHeadTv = (TextView) getHeaderView().findViewById(R.id.tv_topic_banner);
        mLimitChangeDistance = getResources().getInteger(R.integer.topic_page_change_actionbar_bg_limit);
        Utils.log(SUB_TAG, "initView mTopicHeadImg = " + mTopicHeadImg);
        initAnimation();
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll. With a 600 px header image and a limit of 200,
                // scrolling 450 leaves 150 visible, which is below 200, so the white background is
                // set. Scrolling 300 leaves 300, so the bar stays transparent.
                int scrollDistance = getListViewScrollDistance(getRecyclerView().getFirstPosition());
                if (mTopicHeadImg.getHeight() - scrollDistance < mLimitChangeDistance) {
                    setActionBarBg(false);
                } else {
                    setActionBarBg(true);
                }
                Utils.DebugLog(SUB_TAG, "scrollDistance = " + scrollDistance + "  mTopicHeadImg.getHeight()= "
                        + mTopicHeadImg.getHeight() + "  mLimitChangeDistance =" + mLimitChangeDistance);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        ReflectUtils.setStatusBarLightMode(getWindow(), true);
        setListPadding(mContext.getResources().getInteger(R.integer.listview_app_divider_margin_common_dp),
                mContext.getResources().getInteger(R.integer.listview_app_divider_margin_common_dp));
        removeHeadDivide();
        removeDivide();
    }

    private void initAnimation() {
        mHelpAnimation = findViewById(R.id.help_animation);
        mMeetAnimation = findViewById(R.id.meet_animation);
        mHelplessAnimation = findViewById(R.id.helpless_animation);
    }


    @Override
    public void onUpdateHeadUI(DataSupportBase baseInfo) {
        // Calls the base first, then casts without a check, so head data for this page must be a
        // TopicHeadInfo. A null value fails on the first getter.
        super.onUpdateHeadUI(baseInfo);
        final TopicHeadInfo topicHeadInfo = (TopicHeadInfo) baseInfo;
        ViewUtils.setSimpleDraweeImage(mTopicHeadImg, topicHeadInfo.getImgUrl());
        mTopicHeadTv.setText(topicHeadInfo.getDescription());
    }


    @Override
    protected void setBottomWidget(View view) {
        Utils.log(SUB_TAG, "setBottomWidget");
        // Unlike the banner page, a bottom view of another type is skipped rather than cast, which
        // leaves the widget unbound.
        if (view instanceof BasePraiseWidget) {
            final BasePraiseWidget basePraiseWidget = (BasePraiseWidget) view;
            // Passes the helpless, meet and help animation views looked up in initAnimation, so
            // initView must have run before this.
            basePraiseWidget.setPraiseViews(mHelplessAnimation, mMeetAnimation, mHelpAnimation);
            basePraiseWidget.bind(mTopicPagePresenter.getPraiseCount(), mTopicPagePresenter.getCriticizeCount(), mTopicPagePresenter.getPraiseState(), mTopicPagePresenter.getTopicId());
            basePraiseWidget.setPraiseHelper(new PraiseHelperImpl(new PraiseInfoProvider()));
            basePraiseWidget.setOnPraiseClickListener(new PraiseClickListener() {
                @Override
                public void onClickPraise() {
                    Utils.log(SUB_TAG, "onClickPraise");
                    // 0 marks praise and 1 marks criticize in the usage event, the same codes the
                    // banner page sends.
                    postEventToUsageStats(mTopicPagePresenter.getTopicId(), 0);
                }

                @Override
                public void onClickCriticize() {
                    Utils.log(SUB_TAG, "onClickCriticize");
                    postEventToUsageStats(mTopicPagePresenter.getTopicId(), 1);
                }
                @Override
                public void onPraiseAnimationEnd(boolean isPraise) {
                    Utils.log(SUB_TAG, "onPraiseAnimationEnd");
                }
            });
        }
    }

    @Override
    public void doSomeThingNeedPermissionForCTA() {
        Log.d(SUB_TAG, "doSomeThingNeedPermissionForCTA: ");
        // The initAfterBaseActivityOnCreate override below only logs. Calling super here is what
        // runs the base post-create setup, and it runs only once permission handling reaches this
        // callback.
        initVariables();
        super.initAfterBaseActivityOnCreate();
        UsageStatsUtils.initStats(getApplication());
        UsageStatsUtils.onStart(getPageName());
        // The title comes from the presenter, which createPresenter built from the intent extras
        // that actionStart fills.
        setPageTitle(mTopicPagePresenter.getTitle());
    }

    /**
     * Builds the same event shape as the banner page, but under the name "click_topic_praise".
     */
    private void postEventToUsageStats(int topicId, int praiseType) {
        Map<String, String> extraId = new HashMap<>();
        extraId.put("topic_id", String.valueOf(topicId));
        extraId.put("user_id", MzAccountAuthHelper.getUserId(getApplicationContext()));
        extraId.put("praise_type", String.valueOf(praiseType));
        UsageStatsUtils.onEvent("click_topic_praise", SUB_TAG, extraId);
    }

    @Override
    public int getHeaderViewLayoutId() {
        final int headerViewId = R.layout.topic_page_head_layout;
        Utils.log(SUB_TAG, "getHeaderViewLayoutId = " + headerViewId);
        return headerViewId;
    }

    /**
     * 用recyclerView时需要重写此方法，用来创建适配器
     */
    @Override
    public QuickAdapter2 createAdapter() {
        // Starts with an empty list of its own rather than the presenter's list.
        return new TopicPageAdapter(this, new ArrayList<DataSupportBase>());
    }

    @Override
    public ListPresenter createPresenter() {
        mTopicPagePresenter = new TopicPagePresenter(this, this, getIntent().getExtras());
        return mTopicPagePresenter;
    }

    /**
     * Passes null to the action bar for the transparent state and the white bottom titlebar
     * drawable otherwise. Nothing happens when there is no action bar.
     */
    private void setActionBarBg(boolean isTransparent) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            if (isTransparent) {
                ab.u(null);
            } else {
                ab.u(getDrawable(R.drawable.mz_titlebar_background_bottom_white));
            }
        }
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.topic_page_bottom_loader_anim_container;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        Log.d(SUB_TAG, "initAfterBaseActivityOnCreate: ");
    }

    @Override
    public void initVariables() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onItemClickByPosition(Object o) {
        // The base handler runs first. Then only FaqListInfo items open FaqDetailActivity with the
        // FAQ id and category name and log the id under "faq_id". Any other item, including null,
        // only logs an error line.
        super.onItemClickByPosition(o);
        if (o != null && o instanceof FaqListInfo) {
            FaqListInfo faqListInfo = (FaqListInfo) o;
            FaqDetailActivity.actionStart(this, faqListInfo.getFaqId(), faqListInfo.getCategoryName());
            UsageStatsUtils.onEvent("click_topic_source_faq", SUB_TAG, "faq_id", String.valueOf(faqListInfo.getFaqId()));
        } else {
            Utils.log(SUB_TAG, "ERROR onLinerListClick fail");
        }
    }
}
