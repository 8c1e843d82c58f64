package com.meizu.feedbacksdk.feedback.activity;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.presenter.CategoryPresenter;
import com.meizu.feedbacksdk.framework.base.view.ListUiCallback;
import com.meizu.feedbacksdk.framework.event.FinishEvent;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.fck.FckCategorySearchActivity;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public abstract class BaseCategoryActivity extends BaseActivity implements ListUiCallback {
    private static final String SUB_TAG = "BaseCategoryActivity";
    private GridView mFckGridView;
    private QuickAdapter<DataSupportBase> mBaseQuickAdapter;
    private CategoryPresenter mBaseCategoryPresenter;
    private boolean mHelpEnter;

    protected abstract QuickAdapter<DataSupportBase> createAdapter();

    protected abstract CategoryPresenter getCategoryPresenter();

    private void intView() {
        mFckGridView = findViewById(R.id.feedback_icon_view);
        mFckGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mBaseQuickAdapter = createAdapter();
        mFckGridView.setAdapter(mBaseQuickAdapter);

        if (mBaseQuickAdapter.isEmpty()) {
            cancelLoadingView();
        }

        mFckGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.log(SUB_TAG, "mAllClassifyList onChildClick view =" + view + " position =" + position);
                mBaseCategoryPresenter.onCategoryClick(position);
            }
        });
    }

    public int getIconItemId() {
        Log.i(SUB_TAG, "getIconItemId");
        final float realPhoneHeight = Utils.getDefaultDisplayHeight(mContext);
        float density = Utils.getDefaultDisplayDensity(mContext);
        float topDp = realPhoneHeight / density;
        if (topDp == 678f) {
            return R.layout.feedback_icon_item_full;
        } else {
            return R.layout.feedback_icon_item;
        }
    }

    public void initVariables() {
        mHelpEnter = getIntent().getBooleanExtra("help_entrance", false);
        mBaseCategoryPresenter = getCategoryPresenter();
        setBasePresenter(mBaseCategoryPresenter);
    }

    public void launchFckCategorySearchActivity() {
        Utils.log(SUB_TAG, "launchFckCategorySearchActivity");
        Intent intent = new Intent(BaseCategoryActivity.this, FckCategorySearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("help_entrance", getIntent().getBooleanExtra("help_entrance", false));
        startActivity(intent);
        overridePendingTransition(R.anim.mz_search_activity_open_enter_alpha, R.anim.mz_search_activity_open_exit_alpha);
        UsageStatsUtils.onEvent("click_search_fck_cat_count", SUB_TAG);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initActionBar();

        Utils.log(SUB_TAG, "onCreate");
        setContentView(R.layout.feedback_main_layout_container);
        initVariables();
        intView();
        mBaseCategoryPresenter.requestData();
        initLoadingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBaseCategoryPresenter != null) {
            mBaseCategoryPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onFinishEvent(FinishEvent event) {
        Utils.log(SUB_TAG, "onFinishEvent");
        boolean helpEnter = getIntent().getBooleanExtra("help_entrance", false);
        if (helpEnter) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            launchFckCategorySearchActivity();
            break;
        case android.R.id.home:
            onBackPressed();
            break;
        default:
            break;
        }
        return true;

    }

    @Override
    public void updateEmptyUI(int errorCode) {
    }

    @Override
    public void updateUI(List<DataSupportBase> datas) {
        cancelLoadingView();
        mBaseQuickAdapter.replaceAll(datas);
    }

    @Override
    public void updateHeadUI(DataSupportBase mainReplies) {
    }
}
