/*
 * Lists FAQ categories as a grid of icon and name cells, filled from FaqCategoryPresenter's
 * classify list. getCategoryPresenter creates the presenter and stores it in a field.
 * createAdapter then reads the list from that field, so it has to be called after
 * getCategoryPresenter.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.BaseCategoryActivity;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqClassifyInfo;
import com.meizu.feedbacksdk.feedback.presenter.faq.FaqCategoryPresenter;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class FaqCategoryActivity extends BaseCategoryActivity {
  private static final String SUB_TAG = "FaqCategoryActivity";

  private FaqCategoryPresenter mFaqCategoryPresenter;

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, FaqCategoryActivity.class);
    context.startActivity(intent);
  }

  /**
   * Each call builds a new presenter and replaces the stored one that createAdapter reads from.
   */
  @Override protected FaqCategoryPresenter getCategoryPresenter() {
    mFaqCategoryPresenter = new FaqCategoryPresenter(this, this);
    return mFaqCategoryPresenter;
  }

  @Override public QuickAdapter<DataSupportBase> createAdapter() {
    return new QuickAdapter<DataSupportBase>(mContext, getIconItemId(), mFaqCategoryPresenter.getClassifyList()) {
      @Override protected void convert(ThumbBinder thumbBinder, DataSupportBase item) {
        // The cast assumes every list item is a FaqClassifyInfo.
        FaqClassifyInfo info = (FaqClassifyInfo) item;
        thumbBinder.setText(R.id.icon_text, info.getName());
        thumbBinder.setImage(R.id.icon_image, info.getIconUrl());
      }
    };
  }

  /**
   * Every item, known or not, returns true, so no menu event ever reaches the superclass handler.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case Menu.FIRST: {
        launcherSearchActivity();
        break;
      }
      case android.R.id.home: {
        onBackPressed();
        break;
      }
    }
    return true;
  }

  @Override
  public void initVariables() {
    super.initVariables();
    setPageName("page_faq_category_list");
  }
}
