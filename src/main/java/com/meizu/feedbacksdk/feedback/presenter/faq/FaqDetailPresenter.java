package com.meizu.feedbacksdk.feedback.presenter.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.activity.fck.FckSubmitActivity;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqTitleInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.share.ShareInfo;
import com.meizu.feedbacksdk.utils.ResponseExtraUtils;

import java.util.ArrayList;

/**
 * An FAQ's answer page: the question and answer (with its likes) above, the related questions
 * below. The answer's type says how it may be judged (0, 2 and 3 ask why it did not help).
 */
public class FaqDetailPresenter extends BaseListPresenter<FaqTitleInfo> {
    private final ListUiCallback view;
    private Bundle arguments;
    private FaqDetailInfo detail;
    private int likeNum;
    private int dislikeNum;
    private boolean praised;

    public FaqDetailPresenter(Context context, ListUiCallback view, Bundle bundle) {
        super(context, view, bundle);
        this.view = view;
        setArguments(bundle);
    }

    public void setArguments(Bundle bundle) {
        arguments = bundle == null ? new Bundle() : bundle;
    }

    public int getFaqId() {
        return arguments.getInt("faq_id");
    }

    @Override
    public String getTitle() {
        return arguments.getString("category_name");
    }

    public int getAnswerType() {
        return detail == null ? 0 : detail.getType();
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getDislikeNum() {
        return dislikeNum;
    }

    public boolean isPraised() {
        return praised;
    }

    @Override
    public void initData() {
        setupData(new DataNet());
    }

    @Override
    public void requestData() {
        getDataNet().request(DataManager.getApi().getFaqDetail(getFaqId()), new ResponseCallback<BaseEntity<FaqDetailInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FaqDetailInfo> entity) {
                if (entity.getData() == null || entity.getData().isEmpty() || getActivity() == null) {
                    return;
                }
                detail = entity.getData().get(0);
                likeNum = ResponseExtraUtils.getIntFromJson(entity.getExtra(), "likeNum");
                dislikeNum = ResponseExtraUtils.getIntFromJson(entity.getExtra(), "dislikeNum");
                praised = ResponseExtraUtils.getIntFromJson(entity.getExtra(), "praised") == 1;
                view.updateHeadUI(detail);
                requestRelated();
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() != null) {
                    view.updateEmptyUI(code);
                }
            }
        });
    }

    private void requestRelated() {
        getDataNet().request(DataManager.getApi().getRelatedFaqs(getFaqId()), new ResponseCallback<BaseEntity<FaqTitleInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FaqTitleInfo> entity) {
                getBaseInfoList().clear();
                if (entity.getData() != null) {
                    getBaseInfoList().addAll(entity.getData());
                }
                if (getActivity() != null) {
                    view.updateUI(new ArrayList<DataSupportBase>(getBaseInfoList()));
                }
            }
        });
    }

    /** The answer is on screen. */
    public void onAnswerLoaded() {
    }

    /** The answer did not help, and the user wants to tell us: the feedback form, about this FAQ. */
    public void onSubmitHelpless() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), FckSubmitActivity.class);
        intent.putExtra("label_title", getTitle());
        getActivity().startActivity(intent);
    }

    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        info.setType("faq");
        info.setTitle(detail == null ? getTitle() : detail.getQuestion());
        info.setContent(detail == null ? "" : detail.getQuestion());
        return info;
    }
}
