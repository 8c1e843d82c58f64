/*
 * Describes one recommended tutorial card: its id, title, subtitle, title image URL and whether
 * that image is the big variant. Gson @SerializedName annotations bind the JSON keys tutorialId,
 * title, subTitle, titleImg and isBigTitleImg to the m-prefixed fields. Because of this, a field
 * can be renamed without changing which key fills it, as long as its annotation stays the same.
 */
package com.meizu.feedbacksdk.help.entity;

import com.google.gson.annotations.SerializedName;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class RecommendInfo extends DataSupportBase {

    @SerializedName("tutorialId")
    private int mTutorialId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("subTitle")
    private String mSubTitle;
    /**
     * The JSON key is titleImg, while the field and its accessors say TitleImgUrl; only a change
     * to the annotation string alters which key is read.
     */
    @SerializedName("titleImg")
    private String mTitleImgUrl;
    @SerializedName("isBigTitleImg")
    private boolean mIsBigTitleImg;

    public boolean getmIsBigTitleImg() {
        return mIsBigTitleImg;
    }

    public String getmSubTitle() {
        return mSubTitle;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmTitleImgUrl() {
        return mTitleImgUrl;
    }

    public int getmTutorialId() {
        return mTutorialId;
    }

    public void setmIsBigTitleImg(boolean mIsBigTitleImg) {
        this.mIsBigTitleImg = mIsBigTitleImg;
    }

    public void setmSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmTitleImgUrl(String mTitleImgUrl) {
        this.mTitleImgUrl = mTitleImgUrl;
    }

    public void setmTutorialId(int mTutorialId) {
        this.mTutorialId = mTutorialId;
    }

    @Override
    public String toString() {
        return "TutorialInfo{" +
                "mTutorialId=" + mTutorialId +
                ", mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mTitleImgUrl='" + mTitleImgUrl + '\'' +
                ", mIsBigTitleImg=" + mIsBigTitleImg +
                '}';
    }
}
