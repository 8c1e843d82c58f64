/*
 * Lists "choice" entries in a load-more list. The presenter, built from the launching intent's
 * extras, owns the item list. The adapter binds each ChoiceInfo into a row, and a tap opens
 * TopicViewPagerActivity for that choice and records a usage event. The title given to actionStart
 * travels as the "title" extra inside those extras.
 */
package com.meizu.feedbacksdk.feedback.activity.topic;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

import android.content.Context;
import android.content.Intent;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.topic.ChoiceInfo;
import com.meizu.feedbacksdk.feedback.presenter.topic.ChoiceListPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseLoadMoreListActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;

public class ChoiceListActivity extends BaseLoadMoreListActivity {
    private final static String SUB_TAG = "ChoiceListActivity";
    private ChoiceListPresenter mChoiceListPresenter;

    public static void actionStart(Context context, String title) {
        Intent my = new Intent(context, ChoiceListActivity.class);
        my.putExtra("title", title);
        context.startActivity(my);
    }

    @Override
    public QuickAdapter createAdapter() {
        // Binds the image, title, message and content only for ChoiceInfo items; any other
        // DataSupportBase subtype is skipped and its row is left unbound.
        return new QuickAdapter<DataSupportBase>(mContext, R.layout.list_item_choice,
                getBaseListPresenter().getBaseInfoList()) {
            @Override
            protected void convert(ThumbBinder holder, DataSupportBase item) {
                if (item instanceof ChoiceInfo) {
                    ChoiceInfo info = (ChoiceInfo) item;
                    holder.setImageUrl(R.id.img_choice, info.getImgUrl());
                    holder.setText(R.id.title, info.getTitle());
                    holder.setText(R.id.msg, info.getMsg());
                    holder.setText(R.id.content, info.getContent());
                }

            }
        };
    }

    @Override
    public ListPresenter createPresenter() {
        // The presenter is kept in a field as well as returned, so this activity holds the
        // concrete ChoiceListPresenter type.
        mChoiceListPresenter = new ChoiceListPresenter(this, this, getIntent().getExtras());
        return mChoiceListPresenter;
    }

    @Override
    public void initVariables() {
        setPageName("page_choice_list_activity");
    }

    @Override
    public void onItemClickByPosition(Object o) {
        // The cast assumes every clicked item is a ChoiceInfo; any other type throws
        // ClassCastException here.
        final ChoiceInfo info = (ChoiceInfo) o;
        Utils.log(SUB_TAG, "onItemClickByPosition choiceInfo =" + info);
        TopicViewPagerActivity.actionStart(this, info.getChoiceId(), info.getTitle());
        // The click is logged after the next screen is started, with the choice id sent as a
        // string under "choice_id".
        UsageStatsUtils.onEvent("click_choice", SUB_TAG, "choice_id", String.valueOf(info.getChoiceId()));
    }
    @Override
    public void initView() {
        setListPaddingDip(16,16);
    }
}
