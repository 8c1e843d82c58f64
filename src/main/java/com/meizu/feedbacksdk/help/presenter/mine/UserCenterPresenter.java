/*
 * Fills the user centre's header in two steps: loadUserInfo shows the name and avatars kept on the
 * device at once, then loadData fetches the user from the server, shows it and stores it under the
 * same Hawk key for the next opening. loadBadges asks the same user endpoint again but reads only
 * the three red-dot counts from the response's extra. Every callback first checks that the
 * activity still exists, so a reply that arrives after the page has closed touches no view.
 */
package com.meizu.feedbacksdk.help.presenter.mine;

import android.content.Context;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.mine.UserInfo;
import com.meizu.feedbacksdk.help.view.mine.UserCenterView;
import com.meizu.feedbacksdk.utils.Config;
import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.feedbacksdk.utils.ResponseExtraUtils;

/**
 * The user centre's header: the community user (name, avatar, level) as the server has it and as
 * it was last seen (kept on the device); the red dots of the user's questions and answers; whether
 * the user tests new versions (innerTest 1), and the testers' page.
 */
public class UserCenterPresenter extends BasePresenter {
    /**
     * Hawk key shared by loadData, which writes the user, and loadUserInfo, which reads it back.
     */
    private static final String CACHE = "help_user_info";
    private final UserCenterView view;
    private UserInfo userInfo;
    private String innerUserUrl;

    public UserCenterPresenter(Context context, UserCenterView view) {
        super(context);
        this.view = view;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getInnerUserUrl() {
        // While the field is null, as before any successful loadData, the configured default page
        // is returned.
        return innerUserUrl == null ? Config.DEFAULT_INNER_TEST_URL : innerUserUrl;
    }

    public void loadData() {
        new DataNet().request(DataManager.getApi().getUser(MzAccountAuthHelper.getAccessToken()), new ResponseCallback<BaseEntity<UserInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<UserInfo> entity) {
                // An empty reply leaves the header as it was, cached values included, and nothing
                // is stored.
                if (entity.getData() == null || entity.getData().isEmpty() || getActivity() == null) {
                    return;
                }
                // Only the first user of the list is used.
                userInfo = entity.getData().get(0);
                HawkUtils.put(CACHE, userInfo);
                innerUserUrl = ResponseExtraUtils.getStringFromJson(entity.getExtra(), "innerUserUrl");
                view.setUserName(userInfo.getNickname(), userInfo.getFlyme());
                view.setAvatar(userInfo.getHeadUrl(), userInfo.getBackgroundImage());
                view.setUserInfoView(userInfo.getNextLevelExp(), userInfo.getLevel(), userInfo.getCurLevelExp(), userInfo.getFlyme());
                view.onTestTypeChanged(ResponseExtraUtils.getIntFromJson(entity.getExtra(), "innerTest"));
            }
        });
    }

    /** The user as last seen, before the server answers. */
    public void loadUserInfo(Context context) {
        // Makes no network call; call it before loadData so the old values show until the reply
        // overwrites them.
        UserInfo cached = HawkUtils.get(CACHE);
        if (cached != null && getActivity() != null) {
            view.setCacheAvatar(cached.getHeadUrl(), cached.getBackgroundImage());
            view.setUserName(cached.getNickname(), cached.getFlyme());
        }
    }

    public void loadBadges(Context context) {
        new DataNet().request(DataManager.getApi().getUser(MzAccountAuthHelper.getAccessToken()), new ResponseCallback<BaseEntity<UserInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<UserInfo> entity) {
                // Unlike loadData, an empty user list still updates the dots, since only the extra
                // is read.
                if (getActivity() != null) {
                    view.updateDotView(ResponseExtraUtils.getIntFromJson(entity.getExtra(), "questionDot"),
                            ResponseExtraUtils.getIntFromJson(entity.getExtra(), "answerDot"),
                            ResponseExtraUtils.getIntFromJson(entity.getExtra(), "commentDot"));
                }
            }
        });
    }
}
