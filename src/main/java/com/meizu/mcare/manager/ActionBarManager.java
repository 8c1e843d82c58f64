/*
 * Configures an activity's action bar from flags the activity exposes and routes the home button
 * to back navigation. initToolBar must run first because it stores both the activity and the bar;
 * until then setTitle and setLeft do nothing and the home item is consumed without navigating.
 */
package com.meizu.mcare.manager;

import android.support.annotation.DrawableRes;
import android.view.MenuItem;

import com.meizu.mcare.ui.base.BaseActivity;

import flyme.support.v7.app.ActionBar;

/**
 * 描述:用来初始化ActionBar 构象，让支持的更精简
 */

public class ActionBarManager {
    private ActionBar mActionBar;
    private BaseActivity mBaseActivity;

    public void initToolBar(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        mActionBar = baseActivity.getSupportActionBar();
        // A hidden bar returns early, leaving tabs, title and up button unset.
        if (!mBaseActivity.isShowActionBar()) {
            mActionBar.hide();
            return;
        }
        mActionBar.setDisplayShowTabEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        if (mBaseActivity.isShowBackButton()) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mActionBar.setTitle(baseActivity.getToolBarTitle());
    }

    public void setTitle(String title) {
        // Null until initToolBar has run.
        if (null != mActionBar) {
            mActionBar.setTitle(title);
        }
    }

    public void setLeft(@DrawableRes int drawable) {
        if (null != mActionBar) {
            mActionBar.setHomeAsUpIndicator(drawable);
        }
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is reported handled even when no back button is shown, so callers stop
        // processing it either way.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mBaseActivity != null && mBaseActivity.isShowBackButton()) {
                    mBaseActivity.onBackPressed();
                }
                return true;
        }
        return false;
    }

    public ActionBar getActionBar() {
        return mActionBar;
    }
}
