/*
 * Shows one topic as a web page, with a praise/criticize widget at the bottom and a share action
 * in the title bar. The presenter, created from the intent's "topic_id" and "title" extras,
 * supplies the counts, state and topic id that the bottom widget binds, and it also supplies the
 * share info. updateUI turns a TopicHeadInfo's description into the page body through
 * updateByHtml. Praise and criticize clicks post a usage event with the topic, the user and a type
 * code. Account setup runs unless Config.NO_ACCOUNT_MODE is set.
 */
package com.meizu.feedbacksdk.feedback.activity.topic;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.DetailPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.model.praise.PraiseInfoProvider;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicHeadInfo;
import com.meizu.feedbacksdk.feedback.presenter.topic.TopicBannerPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomWebViewActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.praise.BasePraiseWidget;
import com.meizu.feedbacksdk.framework.widget.praise.PraiseClickListener;
import com.meizu.feedbacksdk.share.ShareInfo;
import com.meizu.feedbacksdk.share.ShareManager;
import com.meizu.feedbacksdk.utils.Config;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.praise.PraiseHelperImpl;

import java.util.HashMap;
import java.util.Map;

public class TopicBannerActivity extends BaseBottomWebViewActivity {
    private final static String SUB_TAG = "TopicBannerActivity";

    private View mHelpAnimation;
    private View mHelplessAnimation;
    private BasePraiseWidget mBasePraiseWidget;
    private TopicBannerPresenter mTopicBannerPresenter;

    public static void actionStart(Context context, int topicId, String title) {
        Intent my = new Intent(context, TopicBannerActivity.class);
        my.putExtra("topic_id", topicId);
        my.putExtra("title", title);
        context.startActivity(my);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("page_topic_banner_activity");
    }

    @Override
    protected void initVariables() {
        if (!Config.NO_ACCOUNT_MODE) {
            initMzAccount(true);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initAnimation();
    }

    /**
     * Looks up the two animation views by id; setBottomWidget hands them to the praise widget, so
     * this must run before it or the widget receives nulls.
     */
    private void initAnimation() {
        mHelpAnimation = findViewById(R.id.help_animation);
        mHelplessAnimation = findViewById(R.id.helpless_animation);
    }


    @Override
    protected void setBottomWidget(View view) {
        Utils.log(SUB_TAG, "setBottomWidget");
        // The cast has no type check, so the bottom view must be a BasePraiseWidget. Binding also
        // reads the presenter, so createPresenter must have run first.
        mBasePraiseWidget = (BasePraiseWidget) view;
        // No middle view is given here, unlike the topic page, which also passes a meet animation.
        mBasePraiseWidget.setPraiseViews(mHelplessAnimation, null, mHelpAnimation);
        mBasePraiseWidget.bind(mTopicBannerPresenter.getPraiseCount(), mTopicBannerPresenter.getCriticizeCount(), mTopicBannerPresenter.getPraiseState(), mTopicBannerPresenter.getTopicId());
        mBasePraiseWidget.setPraiseHelper(new PraiseHelperImpl(new PraiseInfoProvider()));
        mBasePraiseWidget.setOnPraiseClickListener(new PraiseClickListener() {
            @Override
            public void onClickPraise() {
                Utils.log(SUB_TAG, "onClickPraise");
                // 0 marks a praise click in the usage event; the criticize handler below sends 1.
                postEventToUsageStats(mTopicBannerPresenter.getTopicId(), 0);
            }

            @Override
            public void onClickCriticize() {
                Utils.log(SUB_TAG, "onClickCriticize");
                postEventToUsageStats(mTopicBannerPresenter.getTopicId(), 1);
            }

            @Override
            public void onPraiseAnimationEnd(boolean isPraise) {
                Utils.log(SUB_TAG, "onPraiseAnimationEnd");
            }
        });
    }



    /**
     * Builds the extra map as strings: the topic id, the account user id looked up from the
     * application context, and the praise type. It then logs the map as
     * "click_topic_banner_praise".
     */
    private void postEventToUsageStats(int topicId, int praiseType) {
        Map<String, String> extraId = new HashMap<>();
        extraId.put("topic_id", String.valueOf(topicId));
        extraId.put("user_id", MzAccountAuthHelper.getUserId(getApplicationContext()));
        extraId.put("praise_type", String.valueOf(praiseType));
        UsageStatsUtils.onEvent("click_topic_banner_praise", SUB_TAG, extraId);
    }

    @Override
    public DetailPresenter createPresenter() {
        mTopicBannerPresenter = new TopicBannerPresenter(this, this, getIntent().getExtras());
        return mTopicBannerPresenter;
    }

    @Override
    public void updateUI(DataSupportBase baseInfo) {
        // The base class handles the data first, even when it is null; only after that does this
        // method stop on null input.
        super.updateUI(baseInfo);
        if (baseInfo == null) {
            Utils.log(SUB_TAG, "updateUI baseInfo is null");
            return;
        }
        Utils.log(SUB_TAG, "start updateUI");
        // Other DataSupportBase types fall through without changing the page.
        if (baseInfo instanceof TopicHeadInfo) {
            TopicHeadInfo topicBannerInfo = (TopicHeadInfo) baseInfo;
            Utils.DebugLog(SUB_TAG, "updateUI topicBannerInfo " + topicBannerInfo);
            updateByHtml(topicBannerInfo.getDescription());
        }
    }

    /**
     * 分享
     * 添加INDEX为2的menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses group 0, item id 2 and order 1. onOptionsItemSelected matches on the same id 2, so
        // both places must change together.
        MenuItem shareItem = menu.add(0, 2, 1, getString(R.string.menu_share));
        shareItem.setIcon(R.drawable.mz_titlebar_ic_share_dark);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            ShareInfo shareInfo = mTopicBannerPresenter.getShareInfo();
            // When no share info is loaded yet, nothing is shared or logged, but the item is still
            // reported as handled.
            if (shareInfo != null) {
                UsageStatsUtils.onEvent("click_share_topic_button", SUB_TAG, "topic_id", String.valueOf(mTopicBannerPresenter.getTopicId()));
                // The topic id and type "1" are written onto the presenter's share info before it
                // goes to ShareManager as plain text.
                shareInfo.setId(mTopicBannerPresenter.getTopicId());
                shareInfo.setType("1");
                ShareManager.getInstance().share(this, shareInfo, "text/plain");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
