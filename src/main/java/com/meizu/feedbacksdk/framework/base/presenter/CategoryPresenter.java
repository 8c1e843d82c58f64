package com.meizu.feedbacksdk.framework.base.presenter;

import android.content.Context;

/**
 * The presenter of a category grid (BaseCategoryActivity): loads the categories and opens the
 * one clicked.
 */
public abstract class CategoryPresenter extends BasePresenter {

    public CategoryPresenter(Context context) {
        super(context);
    }

    public abstract void onCategoryClick(int position);
}
