/*
 * Shows topics in a load-more RecyclerView as image-only rows and routes a tapped topic by its
 * type: type 0 opens TopicPageActivity and type 1 opens TopicBannerActivity. The TopicPresenter,
 * built from the launching intent's extras, owns the list that the adapter draws from.
 */
package com.meizu.feedbacksdk.feedback.activity.topic;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicInfo;
import com.meizu.feedbacksdk.feedback.presenter.topic.TopicPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseLoadMoreRecyclerActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;

public class TopicListActivity extends BaseLoadMoreRecyclerActivity {

    private final static String SUB_TAG = "TopicListActivity";
    /**
     * These are values of TopicInfo.getType() that choose which screen a tapped topic opens; any
     * other value opens nothing.
     */
    private final static int TOPIC_PAGE = 0;
    private final static int TOPIC_BANNER = 1;
    private TopicPresenter mTopicPresenter;

    public static void actionStart(Context context, String title) {
        Intent my = new Intent(context, TopicListActivity.class);
        my.putExtra("title", title);
        context.startActivity(my);
    }

    @Override
    public ListPresenter createPresenter() {
        mTopicPresenter = new TopicPresenter(this, this, getIntent().getExtras());
        return mTopicPresenter;
    }

    @Override
    public void initVariables() {
        setPageName("page_topic_list_activity");
    }

    @Override
    public void initView() {
        // The list gets only top padding, from R.dimen.topic_padding_top, with zero left and right
        // padding and no item decoration, so rows have no dividers.
        getRecyclerView().setSelector(R.color.transparent);
        getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.topic_padding_top), 0, 0);
        removeItemDecoration();
        getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);//设置禁止滑动到边界的回弹
    }

    @Override
    public void onItemClickByPosition(Object o) {
        // The cast assumes every clicked item is a TopicInfo.
        final TopicInfo topicInfo = (TopicInfo) o;
        Utils.log(SUB_TAG, "onItemClickByPosition topicInfo =" + topicInfo);
        switch (topicInfo.getType()) {
            case TOPIC_PAGE:
                TopicPageActivity.actionStart(this, topicInfo.getTopicId(), topicInfo.getName());
                break;
            case TOPIC_BANNER:
                TopicBannerActivity.actionStart(this, topicInfo.getTopicId(), topicInfo.getName());
                break;
            // Any other type opens nothing, but the click is still logged below.
            default:
                break;
        }
        // Logged for every clicked topic, whatever its type, with the id under "topic_id".
        UsageStatsUtils.onEvent("click_topic", SUB_TAG, "topic_id", String.valueOf(topicInfo.getTopicId()));
    }

    /**
     * 用recyclerView时需要重写此方法，用来创建适配器
     */
    @Override
    public QuickAdapter2 createAdapter() {
        return new QuickAdapter2<DataSupportBase>(mContext, R.layout.list_item_topic,
                getBaseListPresenter().getBaseInfoList()) {
            @Override
            protected void convert(ViewFinder holder, DataSupportBase item) {
                // Only the image is bound, so the name and other TopicInfo fields do not appear in
                // the row. Items of other types get no binding.
                if (item instanceof TopicInfo) {
                    final TopicInfo topicInfo = (TopicInfo) item;
                    ViewUtils.setSimpleDraweeImage(holder, R.id.img_topic, topicInfo.getImgUrl());
                }
            }
        };
    }
}
