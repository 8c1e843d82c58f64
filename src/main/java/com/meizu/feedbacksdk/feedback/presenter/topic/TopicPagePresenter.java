package com.meizu.feedbacksdk.feedback.presenter.topic;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicHeadInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.presenter.BottomLayoutPresenter;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

/**
 * A topic's page (topic_id, title): its head (picture, text, ratings), then its FAQs page by
 * page; a topic that may be rated gets the praise widget under it.
 */
public class TopicPagePresenter extends ListPresenter<DataSupportBase> implements BottomLayoutPresenter {
    private TopicHeadInfo head;

    public TopicPagePresenter(Context context, Object view, Bundle bundle) {
        super(context, view, bundle == null ? new Bundle() : bundle);
    }

    public int getTopicId() {
        return mBundle.getInt("topic_id");
    }

    @Override
    public String getTitle() {
        return mBundle.getString("title");
    }

    public boolean getPraiseState() {
        return head != null && head.getIsClicked() == 1;
    }

    public int getPraiseCount() {
        return head == null ? 0 : head.getHelpful();
    }

    public int getCriticizeCount() {
        return head == null ? 0 : head.getHelpless();
    }

    @Override
    public int getBottomLayoutType() {
        return head != null && head.getShowClick() == 1 ? 1 : 0;
    }


    @Override
    public void requestData() {
        if (getPage() == 1) {
            getDataNet().request(DataManager.getApi().getTopicHead(getTopicId()), new ResponseCallback<BaseEntity<TopicHeadInfo>>() {
                @Override
                public void onSubscribeSuccess(BaseEntity<TopicHeadInfo> entity) {
                    if (entity.getData() != null && !entity.getData().isEmpty() && getActivity() != null) {
                        head = entity.getData().get(0);
                        ((ListUiCallback) mView).updateHeadUI(head);
                    }
                }
            });
        }
        requestPage(DataManager.getApi().getTopicFaqs(getTopicId(), getPage()));
    }
}
