/*
 * Loads the quick issues of the category in the bundle and keeps them in the base list. selectItem
 * leaves at most one of them checked. submit sends the checked item's content and the contact
 * through FckSubmitPresenter's shared field builder, adds quick_id, and on success gives the view
 * an upload bundle with no images. The bundle is the one FckCategoryPresenter built for the
 * category.
 */
package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.fck.FckStraightInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.SubmitSuccessInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckStraightView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.List;
import java.util.Map;

/**
 * The quick issues of a category; one of them, with a contact, is sent as the feedback.
 */
public class FckStraightPresenter extends BaseListPresenter<FckStraightInfo> {
    private final FckStraightView view;

    public FckStraightPresenter(Activity activity, FckStraightView view, Bundle bundle) {
        super(activity, view, bundle);
        this.view = view;
    }

    /**
     * Returns the base list itself, so selection changes are visible to callers.
     */
    public List<FckStraightInfo> getStraightList() {
        return getBaseInfoList();
    }

    @Override
    public void initData() {
        setupData(new DataNet());
    }

    @Override
    public void requestData() {
        getDataNet().request(DataManager.getApi().getQuicks(mBundle.getInt("category_id")),
                new ResponseCallback<BaseEntity<FckStraightInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<FckStraightInfo> entity) {
                        // A reload replaces the items with new objects, so any selection is
                        // dropped.
                        getStraightList().clear();
                        if (entity.getData() != null) {
                            getStraightList().addAll(entity.getData());
                        }
                        if (getActivity() != null) {
                            view.updateStraightList(getStraightList());
                        }
                    }
                });
    }

    /** Checks the item alone, or unchecks it if it was; null unchecks all. */
    public void selectItem(FckStraightInfo info) {
        for (FckStraightInfo item : getStraightList()) {
            // Compares by reference. With A checked, selectItem(B) leaves A unchecked and B
            // checked; calling selectItem(B) again unchecks both.
            item.setChecked(item == info && !item.isChecked());
        }
    }

    public boolean canSubmit() {
        return selected() != null;
    }

    private FckStraightInfo selected() {
        // Returns the first checked item; selectItem keeps at most one checked.
        for (FckStraightInfo item : getStraightList()) {
            if (item.isChecked()) {
                return item;
            }
        }
        return null;
    }

    public void submit(Context context, String contact) {
        FckStraightInfo item = selected();
        // Without a selection nothing is sent and no view callback fires.
        if (item == null) {
            return;
        }
        // The quick item's text becomes the content; the contact is trimmed first.
        Map<String, String> fields = FckSubmitPresenter.submitFields(mBundle, item.getContent(), contact.trim());
        fields.put("quick_id", String.valueOf(item.getQuickId()));
        // Read before the request so the callback can use it; is_log equal to 1 turns log upload
        // on.
        final boolean needLog = mBundle.getInt("is_log") == 1;
        getDataNet().request(DataManager.getApi().submit(fields), new ResponseCallback<BaseEntity<SubmitSuccessInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<SubmitSuccessInfo> entity) {
                if (getActivity() != null) {
                    // Quick feedback has no pictures, so the image list is null.
                    view.startUploadService(FckSubmitPresenter.uploadBundle(mBundle, entity, needLog, null));
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() != null) {
                    view.onNetError();
                }
            }
        });
    }
}
