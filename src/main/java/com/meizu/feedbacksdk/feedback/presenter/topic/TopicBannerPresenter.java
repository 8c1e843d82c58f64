package com.meizu.feedbacksdk.feedback.presenter.topic;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.topic.TopicHeadInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BottomWebViewPresenter;
import com.meizu.feedbacksdk.framework.base.presenter.DetailPresenter;
import com.meizu.feedbacksdk.framework.base.view.DataCallback;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.share.ShareInfo;

/**
 * A topic shown as a web page (topic_id, title): its HTML and ratings, the praise widget under it
 * when it may be rated.
 */
public class TopicBannerPresenter extends DetailPresenter implements BottomWebViewPresenter {
    private final Bundle bundle;
    private TopicHeadInfo head;

    public TopicBannerPresenter(Context context, DataCallback view, Bundle bundle) {
        super(context, view);
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public int getTopicId() {
        return bundle.getInt("topic_id");
    }

    @Override
    public String getTitle() {
        return bundle.getString("title");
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
        new DataNet().request(DataManager.getApi().getTopicHead(getTopicId()), new ResponseCallback<BaseEntity<TopicHeadInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<TopicHeadInfo> entity) {
                head = entity.getData() == null || entity.getData().isEmpty() ? null : entity.getData().get(0);
                showDetail(head);
            }

            @Override
            public void onSubscribeError(int code, String message) {
                showDetail(null);
            }
        });
    }

    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        info.setType("topic");
        info.setTitle(getTitle());
        info.setContent(head == null ? getTitle() : head.getDescription());
        return info;
    }
}
