package com.meizu.feedbacksdk.feedback.presenter;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.banner.BannerDetailInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BottomWebViewPresenter;
import com.meizu.feedbacksdk.framework.base.presenter.DetailPresenter;
import com.meizu.feedbacksdk.framework.base.view.DataCallback;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.share.ShareInfo;

/**
 * A banner's page (banner_id, title): its HTML body, with the praise widget under it.
 */
public class BannerPresenter extends DetailPresenter implements BottomWebViewPresenter {
    private final Bundle bundle;
    private BannerDetailInfo detail;

    public BannerPresenter(Context context, DataCallback view, Bundle bundle) {
        super(context, view);
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public int getBannerId() {
        return bundle.getInt("banner_id");
    }

    public int getId() {
        return getBannerId();
    }

    @Override
    public String getTitle() {
        return bundle.getString("title");
    }

    public int getPraiseNum() {
        return detail == null ? 0 : detail.getPraiseNum();
    }

    public int getCriticizeNum() {
        return detail == null ? 0 : detail.getCriticizeNum();
    }

    public boolean isPraised() {
        return detail != null && detail.isPraised();
    }

    @Override
    public int getBottomLayoutType() {
        return 1;
    }

    @Override
    public void requestData() {
        new DataNet().request(DataManager.getApi().getBannerDetail(getBannerId()), new ResponseCallback<BaseEntity<BannerDetailInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<BannerDetailInfo> entity) {
                detail = entity.getData() == null || entity.getData().isEmpty() ? null : entity.getData().get(0);
                showDetail(detail);
            }

            @Override
            public void onSubscribeError(int code, String message) {
                showDetail(null);
            }
        });
    }

    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        info.setType("banner");
        info.setTitle(getTitle());
        info.setContent(getTitle());
        return info;
    }
}
