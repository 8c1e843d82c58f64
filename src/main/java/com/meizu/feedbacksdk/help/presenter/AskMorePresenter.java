package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.AskMoreInfo;
import com.meizu.feedbacksdk.help.view.AnswerView;
import com.meizu.feedbacksdk.help.view.AskMoreView;

import java.util.ArrayList;

/**
 * An answer's thread (ask_id, answer_id): the follow-ups under it, replying to it and, for the
 * asker (same_one), adopting it. The adopt state (show_adopt) 1 or 3 means adopted: then the
 * thread takes no more replies.
 */
public class AskMorePresenter extends BaseListPresenter<AskMoreInfo> {
    private final AskMoreView view;
    private final Bundle extras;
    private int adoptState;

    public AskMorePresenter(Context context, AskMoreView view, Bundle extras) {
        super(context, view, extras);
        this.view = view;
        this.extras = extras == null ? new Bundle() : extras;
        adoptState = this.extras.getInt("show_adopt");
    }

    public int getAskId() {
        return extras.getInt("ask_id");
    }

    private int getAnswerId() {
        return extras.getInt("answer_id");
    }

    public int getAdoptState() {
        return adoptState;
    }

    private boolean isAdopted() {
        return adoptState == 1 || adoptState == 3;
    }

    public boolean canAdopt() {
        return extras.getBoolean("same_one") && !isAdopted();
    }

    public void setAdopted() {
        adoptState = 1;
    }

    @Override
    public void initData() {
        setupData(new DataNet());
    }

    @Override
    public void requestData() {
        getDataNet().request(DataManager.getApi().getAskMore(getAskId(), getAnswerId()), new ResponseCallback<BaseEntity<AskMoreInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<AskMoreInfo> entity) {
                getBaseInfoList().clear();
                if (entity.getData() != null) {
                    getBaseInfoList().addAll(entity.getData());
                }
                if (getActivity() != null) {
                    view.updateUI(new ArrayList<>(getBaseInfoList()), !isAdopted());
                }
            }
        });
    }

    /** Replies to the answer; the thread reloads and scrolls to the reply. */
    public void sendAnswer(String content) {
        if (content == null || content.trim().isEmpty() || !(view instanceof AnswerView)) {
            return;
        }
        new AnswerPresenter(getActivity(), (AnswerView) view).answer(getAskId(), getAnswerId(), content.trim(), () -> {
            requestData();
            view.scrollToBottom();
        });
    }

    public void adoptAnswer(AnswerPresenter answerPresenter) {
        answerPresenter.adopt(getAskId(), getAnswerId(), view::showAdopted);
    }

    /** A picture picked for the reply: the thread takes text only, so it is not sent. */
    public void onImagePicked(Intent data) {
    }
}
