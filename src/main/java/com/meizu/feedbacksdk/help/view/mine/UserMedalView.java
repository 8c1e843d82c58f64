package com.meizu.feedbacksdk.help.view.mine;

import com.meizu.feedbacksdk.help.entity.mine.MedalInfo;

import java.util.List;

/**
 * The medals and level page, as its presenter sees it.
 */
public interface UserMedalView {

    void setUserNameAndHeadImageView(String nickName, String headPortrait);

    void setUserInfoView(String account, int levelValue, int scoreValue, int nextLevelValue, int currentLevelValue);

    void setMedalInfos(List<MedalInfo> medalInfos);

    void showTipDialog(String title, String message);
}
