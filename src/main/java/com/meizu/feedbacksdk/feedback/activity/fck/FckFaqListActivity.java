/*
 * Lists the FAQs for one category and offers a bottom button to go on to feedback. The presenter
 * is built from the launching extras, and the adapter wraps the presenter's info list. An item tap
 * opens the FAQ detail. The bottom button forwards all extras to FckStraightActivity when
 * quick_num is non-zero and to FckSubmitActivity otherwise, and the bottom layout is added each
 * time the list UI finishes updating.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.adapter.FaqRecommendAdapter;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.presenter.fck.FckFaqListPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomRecyclerActivity;
import com.meizu.feedbacksdk.framework.widget.ButtonWidget;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;

public class FckFaqListActivity extends BaseBottomRecyclerActivity {
    private static final String SUB_TAG = "FckFaqListActivity";
    private FckFaqListPresenter mFckFaqListPresenter;
    private FaqRecommendAdapter mFaqListAdapter;

    public static void actionStart(Context context, Bundle bundle){
        Intent intent = new Intent(context, FckFaqListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public BaseListPresenter initPresenter() {
        // createAdapter dereferences mFckFaqListPresenter, so this method has to run before it.
        mFckFaqListPresenter = new FckFaqListPresenter(this,this,getIntent().getExtras());
        setBasePresenter(mFckFaqListPresenter);
        return mFckFaqListPresenter;
    }

    @Override
    public QuickAdapter2 createAdapter() {
        // The adapter reads the presenter's list directly, so list changes made by the presenter
        // show up through this adapter.
        mFaqListAdapter = new FaqRecommendAdapter(mContext,mFckFaqListPresenter.getBaseInfoList());
        return mFaqListAdapter;
    }

    @Override
    public void initView() {
        // Overrides the base setup only to remove the list divider.
        removeDivide();
    }
    @Override
    public void initVariables(){
        setPageName("page_feedback_faq_activity");
    }


    @Override
    public void onItemClickByPosition(Object object) {
        FaqListInfo faqListInfo = (FaqListInfo)object;
        ActivityHelper.startDetailActivity(this,faqListInfo);

        UsageStatsUtils.onEvent("click_recommend_source_faq",SUB_TAG, "faq_id", String.valueOf(faqListInfo.getFaqId()));
    }

    @Override
    protected void setBottomWidget(View view) {
        if(view instanceof ButtonWidget){
            ButtonWidget buttonWidget = (ButtonWidget) view;
            buttonWidget.getButton().setText(R.string.i_need_feedback);
            buttonWidget.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.DebugLog(SUB_TAG,"quickNum = "+getIntent().getExtras().getInt("quick_num"));
                    // quick_num is set by the search screen before opening this one. When the key
                    // is missing, getInt returns 0 and the submit screen opens.
                    if(getIntent().getExtras().getInt("quick_num") != 0){
                        Intent intent = new Intent(mContext,FckStraightActivity.class);
                        // The whole extras bundle, including title, category_id, version,
                        // is_raw_image and is_log, is passed on unchanged.
                        intent.putExtras(getIntent().getExtras());
                        startActivity(intent);
                    }else{
                        Intent intent  = new Intent(mContext,FckSubmitActivity.class);
                        intent.putExtras(getIntent().getExtras());
                        startActivity(intent);
                    }

                    // The usage event uses the category id held by the presenter, not the one in
                    // the extras.
                    UsageStatsUtils.onEvent("click_submit",SUB_TAG,"category_id",String.valueOf(mFckFaqListPresenter.getCategoryId()));
                }
            });
        }
    }

    @Override
    public void onFinishUpdateListUI(){
        /**add Recommend-Bottom layout**/
        addBottomLayout(5);
    }

}
