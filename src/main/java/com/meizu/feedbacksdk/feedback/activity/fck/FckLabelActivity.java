/*
 * Lets the user pick a feedback category label and returns it to the caller. onCreate builds
 * FckLabelPresenter, and initView asks it for labels and puts the loading view into status 2. The
 * presenter then calls either setFckLabelLabelView, which sets status 0 and draws one clickable
 * label per entry, or showNoNetWorkView, which sets status 1. A label tap returns "category_name"
 * and "category_id" with RESULT_OK and finishes the screen, and the reload listener retries the
 * request after 500 ms.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meizu.common.widget.LabelLayout;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.feedback.entity.fck.FckLabelInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckLabelView;
import com.meizu.feedbacksdk.feedback.presenter.fck.FckLabelPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.LoadingStatusView;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;

import flyme.support.v7.app.a_2;

import java.util.List;

public class FckLabelActivity extends BaseActivity implements FckLabelView {
    private static final String SUB_TAG = "FckLabelActivity";
    private FckLabelPresenter mFckLabelPresenter;
    private LabelLayout mFlowLayout;
    private LoadingStatusView mLoadingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.log(SUB_TAG,"onCreate");
        // The presenter is created before initView, because initView's getLabel calls
        // requestLabels on it.
        mFckLabelPresenter = new FckLabelPresenter(this,this);
        setBasePresenter(mFckLabelPresenter);
        setContentView(R.layout.feedback_category_label);
        initView();
    }

    /**
     * The choice comes back to the caller's onActivityResult with RESULT_OK and the chosen label's
     * extras.
     */
    public static void actionStartForResult(Activity activity,int activityId){
        Intent intent = new Intent(activity,FckLabelActivity.class);
        activity.startActivityForResult(intent,activityId);
    }

    private void getLabel(){
        mFckLabelPresenter.requestLabels();
        // initLoadingView runs after the request is sent, setting status 2 and installing the
        // reload listener.
        initLoadingView();
    }

    private void initView(){
        Utils.log(SUB_TAG, "initView");
        setupActionBar();
        mFlowLayout = (LabelLayout) findViewById(R.id.label_category_layout);
        mLoadingView = (LoadingStatusView)findViewById(R.id.loading_status_view);
        setLoadingView(mLoadingView);
        getLabel();
    }

    private void setupActionBar() {
        a_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.B(true);
            supportActionBar.x(true);
        }
    }

    @Override
    public void setFckLabelLabelView(List<FckLabelInfo> fckLabelInfoList) {
        Utils.log(SUB_TAG, "setLabelView, info = " + fckLabelInfoList.toString());
        mLoadingView.setStatus(0);

        updateLabelView(fckLabelInfoList);
    }

    private void updateLabelView(final List<FckLabelInfo> fckLabels){
        Utils.log(SUB_TAG,"updateLabelView");
        if(mFlowLayout == null){
            return;
        }
        // Old labels are cleared first so a repeated response replaces the labels instead of
        // adding duplicates.
        if(mFlowLayout.getChildCount() >0 ){
            mFlowLayout.removeAllViews();
        }
        for(FckLabelInfo fckLabelInfo : fckLabels){
            final String labelName = fckLabelInfo.getCategoryName();
            TextView labelView = mFlowLayout.addLabel(labelName);
            // The size is read as a pixel dimension and set in COMPLEX_UNIT_PX, so the value is
            // not scaled a second time.
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.search_label_font_size));
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The launching intent is reused as the result, so any extras it already held
                    // are returned along with the name and the sub-category id stored as
                    // "category_id".
                    Intent intent = getIntent();
                    intent.putExtra("category_name",labelName);
                    intent.putExtra("category_id",fckLabelInfo.getSubCategoryId());
                    setResult(RESULT_OK,intent);
                    FckLabelActivity.this.finish();


                }
            });
        }
    }

    @Override
    public void showNoNetWorkView(){
        Utils.log(SUB_TAG,"showNoNetWorkView");
        mLoadingView.setStatus(1);
    }

    @Override
    protected void initLoadingView() {
        if(mLoadingView == null){
            return;
        }
        // A reload sets status 2 at once and re-checks the network 500 ms later on the main
        // thread. If there is no network it shows status 1, but requestLabels is called either
        // way.
        mLoadingView.setOnReloadListener(new LoadingStatusView.OnReloadListener() {
            @Override
            public void onReloadData() {
                if (mLoadingView != null) {
                    mLoadingView.setStatus(2);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
            if (!NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
                mLoadingView.setStatus(1);
            }mFckLabelPresenter.requestLabels();
                        }
                    };
                    Utils.getMainThreadHandler().postDelayed(runnable, 500);
                }
            }
        });
        // Status 2 is the loading state, shown until the presenter reports labels (status 0) or no
        // network (status 1).
        mLoadingView.setStatus(2);
    }
}
