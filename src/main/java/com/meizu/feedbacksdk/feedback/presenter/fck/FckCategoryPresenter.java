/*
 * Fetches the whole category tree once and keeps it flat in allCategories, with the top-level
 * entries (parent id 0) in categoryList for the grid. A click looks up the clicked category's
 * direct children in the stored tree and routes either to an app list or to a leaf screen.
 * helpEnter is passed with each click, while suggestEnter and the target package are fixed at
 * construction. Clicks that arrive before the data are ignored, because categoryList is still
 * empty. Every click that passes the guard logs a usage event.
 */
package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.activity.fck.FckFaqListActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.FckStraightActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.FckSubmitActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.FckSystemAppListActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.FckThirdAppListActivity;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckCategoryView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.activity.QuestionAskActivity;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback categories: the top ones (parent 0) in the grid. A category with categories under
 * it opens their list: the installed apps (type 1, the ones under it naming the apps it knows) or
 * the apps under it (any other type). Any other category, from the help entrance, is the question's
 * category; otherwise it leads to its FAQs, its quick feedback, or the feedback form, as the same
 * lists route their items (the suggestion entrance always to the form).
 */
public class FckCategoryPresenter extends BasePresenter {
    /**
     * Type code that sends a parent category to the third-party app list; any other type with
     * children goes to the system app list.
     */
    private static final int TYPE_THIRD_APPS = 1;
    private final FckCategoryView view;
    private final boolean suggestEnter;
    private final String targetPackage;
    /**
     * The grid's items, a subset of allCategories kept in server order.
     */
    private final List<FckCategoryInfo> categoryList = new ArrayList<>();
    /**
     * The whole flat category list, which childrenOf searches.
     */
    private final List<FckCategoryInfo> allCategories = new ArrayList<>();

    public FckCategoryPresenter(Context context, FckCategoryView view, boolean helpEnter, boolean suggestEnter,
                                Bundle extras) {
        super(context);
        this.view = view;
        this.suggestEnter = suggestEnter;
        // Extras may be null; the target package is then null, and it is passed only to the system
        // app list.
        targetPackage = extras == null ? null : extras.getString("suggest_target_pkg");
    }

    public List<FckCategoryInfo> getCategoryList() {
        return categoryList;
    }

    @Override
    public void requestData() {
        new DataNet().request(DataManager.getApi().getCategories(), new ResponseCallback<BaseEntity<FckCategoryInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<FckCategoryInfo> entity) {
                // Both lists are cleared, so a reload replaces them rather than appending.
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

    /** The categories under the category. */
    ArrayList<FckCategoryInfo> childrenOf(FckCategoryInfo parent) {
        // Does a linear scan over every category, keeps server order and finds direct children
        // only.
        ArrayList<FckCategoryInfo> children = new ArrayList<>();
        for (FckCategoryInfo category : allCategories) {
            if (category.getParentId() == parent.getCategoryId()) {
                children.add(category);
            }
        }
        return children;
    }

    public void onCategoryClick(int position, boolean helpEnter) {
        // Ignores positions past the end, for example position 5 in a five-item list, or any
        // position before the data arrives.
        if (getActivity() == null || position >= categoryList.size()) {
            return;
        }
        FckCategoryInfo category = categoryList.get(position);
        ArrayList<FckCategoryInfo> children = childrenOf(category);
        // Having children decides the route before the type does; a childless category of type 1
        // takes the leaf path.
        if (!children.isEmpty()) {
            if (category.getType() == TYPE_THIRD_APPS) {
                FckThirdAppListActivity.actionStart(getActivity(), category.getCategoryId(), category.getName(), children,
                        helpEnter, suggestEnter);
            } else {
                FckSystemAppListActivity.actionStart(getActivity(), category.getName(), children, helpEnter, suggestEnter,
                        targetPackage);
            }
        } else {
            // These keys are read later by the submit code (FckSubmitPresenter.submitFields and
            // uploadBundle), and is_log is read by FckStraightPresenter.
            Bundle bundle = new Bundle();
            bundle.putString("label_title", category.getName());
            bundle.putInt("category_id", category.getCategoryId());
            bundle.putString("third_party_version",
                    PackageUtils.getVersionNameByPackageName(getActivity(), category.getPackageName()));
            bundle.putInt("is_raw_image", category.getIsRawImage());
            bundle.putInt("is_log", category.getIsLog());
            // Leaf routing is checked in order: the help entrance, then the FAQ list when the
            // category has FAQs, then quick feedback when it has quick items, then the form. With
            // 0 FAQs and 3 quick items the user gets FckStraightActivity, or FckSubmitActivity
            // when suggestEnter is set.
            if (helpEnter) {
                QuestionAskActivity.actionStart(getActivity(), bundle);
            } else if (category.getRelatedFaqNum() != 0 && !suggestEnter) {
                // The quick item count goes along to the FAQ list screen.
                bundle.putInt("quick_num", category.getRelatedQuickNum());
                FckFaqListActivity.actionStart(getActivity(), bundle);
            } else {
                Class<?> next = category.getRelatedQuickNum() != 0 && !suggestEnter ? FckStraightActivity.class
                        : FckSubmitActivity.class;
                getActivity().startActivity(new Intent(getActivity(), next).putExtras(bundle));
            }
        }
        // The event is logged after navigation, whichever branch was taken.
        UsageStatsUtils.onEvent("click_fck_category", "FckCategoryPresenter", "category_id",
                String.valueOf(category.getCategoryId()));
    }
}
