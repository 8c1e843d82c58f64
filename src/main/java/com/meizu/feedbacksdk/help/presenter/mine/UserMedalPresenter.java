/*
 * Shows the medals page. The header (name, avatar, level and experience) comes straight from the
 * user passed in the bundle under user_info, without a request. The medal list comes from a server
 * request that replaces whatever list the base class held. The view is touched only while the
 * activity exists.
 */
package com.meizu.feedbacksdk.help.presenter.mine;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.mine.MedalInfo;
import com.meizu.feedbacksdk.help.entity.mine.UserInfo;
import com.meizu.feedbacksdk.help.view.mine.UserMedalView;

import java.util.ArrayList;

/**
 * The user's level (from the user info the user centre passed, user_info) and medals (from the
 * server).
 */
public class UserMedalPresenter extends BaseListPresenter<MedalInfo> {
    private final UserMedalView view;

    public UserMedalPresenter(Context context, UserMedalView view, Bundle bundle) {
        super(context, view, bundle);
        this.view = view;
    }

    @Override
    public void initData() {
        setupData(new DataNet());
    }

    @Override
    public void requestData() {
        // With no bundle, or no user under the key, the header stays empty, but the medals are
        // still requested.
        UserInfo user = mBundle == null ? null : (UserInfo) mBundle.getSerializable("user_info");
        if (user != null && getActivity() != null) {
            view.setUserNameAndHeadImageView(user.getNickname(), user.getHeadUrl());
            view.setUserInfoView(user.getFlyme(), user.getLevel(), user.getExp(), user.getNextLevelExp(), user.getCurLevelExp());
        }
        getDataNet().request(DataManager.getApi().getMedals(MzAccountAuthHelper.getAccessToken()), new ResponseCallback<BaseEntity<MedalInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<MedalInfo> entity) {
                // Clearing first makes each reply replace the list rather than append to it; null
                // data leaves it empty.
                getBaseInfoList().clear();
                if (entity.getData() != null) {
                    getBaseInfoList().addAll(entity.getData());
                }
                if (getActivity() != null) {
                    // The view gets a copy, so a later clear of the presenter's list does not
                    // empty what it shows.
                    view.setMedalInfos(new ArrayList<>(getBaseInfoList()));
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() != null) {
                    // The error code, as text, serves as the dialog's title.
                    view.showTipDialog(String.valueOf(code), message);
                }
            }
        });
    }
}
