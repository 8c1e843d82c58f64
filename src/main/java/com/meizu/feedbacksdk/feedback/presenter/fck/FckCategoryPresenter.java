package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.activity.fck.FckStraightActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.FckSubmitActivity;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckCategoryView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback categories: the top ones (parent 0) in the grid; a click opens what the category
 * leads to: its suggested FAQs, its quick feedback, or the feedback form.
 */
public class FckCategoryPresenter extends BasePresenter {
    private final FckCategoryView view;
    private final boolean suggestEnter;
    private final List<FckCategoryInfo> categoryList = new ArrayList<>();
    private final List<FckCategoryInfo> allCategories = new ArrayList<>();

    public FckCategoryPresenter(Context context, FckCategoryView view, boolean helpEnter, boolean suggestEnter,
                                Bundle extras) {
        super(context);
        this.view = view;
        this.suggestEnter = suggestEnter;
    }

    public List<FckCategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void requestData() {
        new DataNet().request(DataManager.getApi().getCategories(), new ResponseCallback<BaseEntity<FckCategoryInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FckCategoryInfo> entity) {
                allCategories.clear();
                categoryList.clear();
                if (entity.getData() != null) {
                    allCategories.addAll(entity.getData());
                }
                for (FckCategoryInfo category : allCategories) {
                    if (category.getParentId() == 0) {
                        categoryList.add(category);
                    }
                }
                if (getActivity() != null) {
                    view.updateUI(categoryList);
                }
            }
        });
    }

    public void onCategoryClick(int position, boolean helpEnter) {
        if (getActivity() == null || position >= categoryList.size()) {
            return;
        }
        FckCategoryInfo category = categoryList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("label_title", category.getName());
        bundle.putInt("category_id", category.getCategoryId());
        bundle.putString("third_party_version",
                PackageUtils.getVersionNameByPackageName(getActivity(), category.getPackageName()));
        bundle.putInt("is_raw_image", category.getIsRawImage());
        bundle.putInt("is_log", category.getIsLog());
        Class<?> next = category.getRelatedQuickNum() != 0 && !suggestEnter ? FckStraightActivity.class
                : FckSubmitActivity.class;
        Intent intent = new Intent(getActivity(), next);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        UsageStatsUtils.onEvent("click_fck_category", "FckCategoryPresenter", "category_id",
                String.valueOf(category.getCategoryId()));
    }
}
