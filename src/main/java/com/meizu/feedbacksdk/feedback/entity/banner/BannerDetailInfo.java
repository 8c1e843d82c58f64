/*
 * Read-only holder of one banner page, with getters only. BannerPresenter takes the first element
 * of the banner-detail response as this object and reads its counts for the praise widget,
 * treating a missing object as zero counts.
 */
package com.meizu.feedbacksdk.feedback.entity.banner;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A banner's page: its title, HTML body and how it was rated.
 */
public class BannerDetailInfo extends DataSupportBase {
    private int bannerId;
    private String title;
    private String content;
    private int praiseNum;
    private int criticizeNum;
    private boolean praised;

    public int getBannerId() {
        return bannerId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getCriticizeNum() {
        return criticizeNum;
    }

    public boolean isPraised() {
        return praised;
    }
}
