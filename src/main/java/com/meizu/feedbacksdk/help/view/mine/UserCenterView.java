/*
 * Receives what the user centre presenter shows: the name and account, avatars from the cache or
 * the server, level progress, the three red-dot counts and the tester flag.
 */
package com.meizu.feedbacksdk.help.view.mine;

/**
 * The community's user centre, as its presenter sees it.
 */
public interface UserCenterView {

    void setUserName(String nickName, String nickNameFlyme);

    void setAvatar(String localPath, String localBackPath);

    void setCacheAvatar(String avatar, String background);

    void setUserInfoView(int nextLevelValue, int levelValue, int currentLevelValue, String account);

    void updateDotView(int questionDot, int answerDot, int commentDot);

    void onTestTypeChanged(int type);
}
