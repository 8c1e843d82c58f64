/*
 * Provides category search on top of BaseSearchActivity. It supplies a SearchPresenter,
 * FckCategoryDataNet as the data source and an adapter that shows each category's name and icon,
 * and it hides search history. A tapped result is turned into a bundle of category fields and
 * routed to the question, FAQ-list, straight or submit screen. The route depends on the
 * help_entrance and suggest_entrance extras and on the category's related FAQ and quick counts.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.event.FinishEvent;

import android.content.Intent;
import android.os.Bundle;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.feedback.data.fck.FckCategoryDataNet;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.feedback.presenter.SearchPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseSearchActivity;
import com.meizu.feedbacksdk.framework.widget.LoadingStatusView;
import com.meizu.feedbacksdk.help.activity.QuestionAskActivity;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import org.greenrobot.eventbus.Subscribe;

public class FckCategorySearchActivity extends BaseSearchActivity {
    private static final String SUB_TAG = "FckCategorySearchActivity";


    @Override
    protected void onSearchResultItemClick(Object item) {

    }
    @Override
    public SearchPresenter createSearchPresenter(){
        return new SearchPresenter(this,this);
    }
    @Override
    public QuickAdapter2 createAdapter(){
        // The adapter starts with a null list and is filled by the base search flow with
        // FckCategoryInfo items.
        return new QuickAdapter2<FckCategoryInfo>(mContext,R.layout.sys_app_item,null) {
            @Override
            protected void convert(ViewFinder viewFinder, FckCategoryInfo item) {
                viewFinder.setText(R.id.app_name,item.getName());
                ViewUtils.setSimpleDraweeImage(viewFinder,R.id.app_icon,item.getIconUrl());
            }
        };
    }
    @Override
    public void getSearchLabel(){

    }
    @Override
    public DataNet getDataNet(){
        return new FckCategoryDataNet();
    }

    @Override
    protected void initSearchTopView(){
        super.initSearchTopView();
        mSearchEdit.setHint(R.string.search_category);
        // History is switched off, so only live results are shown.
        setShowHistory(false);
    }
    @Override
    public void initView() {
        super.initView();
        // The left and right list margins are read as integer resources.
        setListPadding(mContext.getResources().getInteger(R.integer.listview_app_divider_margin_left_dp),
                mContext.getResources().getInteger(R.integer.listview_app_divider_margin_right_dp));
    }

    @Override
    protected void initLoadingView() {
        LoadingStatusView mLoadingStatusView = (LoadingStatusView) this.findViewById(R.id.loading_status_view);
        // The view is registered with the base class even when it is null, and the method returns
        // early only after that.
        setLoadingView(mLoadingStatusView);
        if(mLoadingStatusView==null){
            return;
        }
        // Without a network, status 1 is set, the same value FckLabelActivity uses for its
        // no-network state. Otherwise the status is left unchanged.
        if(!NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())){
            mLoadingStatusView.setStatus(1);
        }
    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        Utils.log(SUB_TAG, "onFinishEvent");
        if (getIntent().getBooleanExtra("help_entrance", false)) {
            finish();
        }
    }

    @Override
    public void onItemClickById(Object object) {
        // The cast expects the adapter's FckCategoryInfo items; any other object type would throw
        // ClassCastException.
        FckCategoryInfo fckCategoryInfo = (FckCategoryInfo)object;
        int cateNum = fckCategoryInfo.getRelatedFaqNum();
        int quickNum = fckCategoryInfo.getRelatedQuickNum();
        int isRawImage = fckCategoryInfo.getIsRawImage();
        int isLog = fckCategoryInfo.getIsLog();
        int cateId = fckCategoryInfo.getCategoryId();
        String title = fckCategoryInfo.getName();
        // The installed version of the category's package is looked up and passed on as
        // "third_party_version".
        String verString = PackageUtils.getVersionNameByPackageName(mContext,fckCategoryInfo.getPackageName());
        Utils.log(SUB_TAG,"relateFaqNum = "+cateNum+" quickNum = "+quickNum+
                " isRawImage = "+isRawImage);
        Bundle bundle = new Bundle();
        bundle.putString("label_title",title);
        bundle.putInt("category_id",cateId);
        bundle.putString("third_party_version",verString);
        bundle.putInt("is_raw_image", isRawImage);
        bundle.putInt("is_log", isLog);

        if(getIntent().getBooleanExtra("help_entrance",false)){ // from help
            QuestionAskActivity.actionStart(this, bundle);
            // Returning here means help-entrance taps never reach the usage event at the end of
            // the method.
            return;
        }else{
            boolean toSuggest = getIntent().getBooleanExtra("suggest_entrance",false);
            Utils.log(SUB_TAG,"isFromSuggest = "+toSuggest);
            // Routing example: with cateNum 2, the FAQ list opens and gets quick_num. With cateNum
            // 0 and quickNum 3, FckStraightActivity opens. If both counts are 0, or
            // suggest_entrance is true, the submit screen always opens.
            if(cateNum != 0 && !toSuggest ){
                bundle.putInt("quick_num",quickNum);
                FckFaqListActivity.actionStart(this,bundle);
            }else if(quickNum != 0 && !toSuggest ){
                Intent intent = new Intent(mContext,FckStraightActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }else{
                Intent intent = new Intent(mContext,FckSubmitActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        // Logged only for taps outside the help entrance, tagged with the category id.
        UsageStatsUtils.onEvent("click_search_fck_cat_list",SUB_TAG, "category_id", String.valueOf(cateId));
    }
}
