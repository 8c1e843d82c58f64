/*
 * Configures the activity's action bar from the activity's own settings and routes the home menu
 * item to back navigation. attach must run first for setTitle and the back action to do anything,
 * and release drops both references.
 */
package app.main;

import android.view.MenuItem;

import com.meizu.mcare.ui.base.BaseActivity;

import flyme.support.v7.app.ActionBar;

/**
 * 标题栏帮助类
 */
public class ToolbarHelper {

    private BaseActivity activity;
    private ActionBar actionBar;


    public void release() {
        activity = null;
        actionBar = null;
    }

    /**
     * 获取actionBar
     *
     * @return actionBar
     */
    public ActionBar getActionBar() {
        return actionBar;
    }


    /**
     * 绑定activity
     */
    public void attach(BaseActivity activity) {
        this.activity = activity;
        this.actionBar = activity.getSupportActionBar();
        // When the activity hides its action bar, attach returns here, so the back button and
        // title settings are skipped.
        if (!this.activity.isShowActionBar()) {
            actionBar.h();
            return;
        } else {
            actionBar.w(true);
            actionBar.x(true);
        }
        if (this.activity.isShowBackButton()) {
            actionBar.t(true);
        }
        actionBar.F(activity.getToolBarTitle());
    }


    /**
     * 处理HomeItem
     *
     * @return 是否消耗此事件
     */
    public boolean handleHomeItem(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home item is reported as consumed even when no activity is attached or the back
            // button is hidden.
            case android.R.id.home: {
                if (activity != null) {
                    if (activity.isShowBackButton()) {
                        activity.onBackPressed();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (actionBar != null) {
            actionBar.F(title);
        }
    }
}
