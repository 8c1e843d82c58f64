/*
 * Lists suggestion-type FAQs and adds a bottom button for submitting a new suggestion. actionStart
 * puts question_type 2 in the intent, and createPresenter passes all intent extras to
 * FaqListPresenter2. Tapping an item records a usage event and then opens its detail page. Each
 * time a list update finishes, the bottom layout is added.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.fck.FckSubmitActivity;
import com.meizu.feedbacksdk.feedback.adapter.FaqListAdapter;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.presenter.impl.FaqListPresenter2;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomLoadRecyclerActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.ButtonWidget;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;

import java.util.ArrayList;

public class FaqSuggestListActivity extends BaseBottomLoadRecyclerActivity {
    private static final String SUB_TAG = "FaqSuggestListActivity";
    private FaqListPresenter2 mFaqTopListPresenter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FaqSuggestListActivity.class);
        // This value reaches FaqListPresenter2 with the other extras in createPresenter.
        intent.putExtra("question_type", 2);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPageTitle(getString(R.string.fuction_suggest));
    }

    @Override
    protected void setBottomWidget(View bottomView) {
        // Only a ButtonWidget gets a label and a click handler; any other bottom view is left as
        // it is.
        if (bottomView instanceof ButtonWidget) {
            ButtonWidget buttonWidget = (ButtonWidget) bottomView;
            buttonWidget.getButton().setText(R.string.submits_suggest);
            buttonWidget.getButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens FckSubmitActivity with the suggestion title and type 3 in a Bundle.
                    Intent intent=new Intent(FaqSuggestListActivity.this.mContext, FckSubmitActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("label_title", FaqSuggestListActivity.this.getString(R.string.submits_suggest));
                    bundle.putInt("type", 3);
                    intent.putExtras(bundle);
                    FaqSuggestListActivity.this.startActivity(intent);
                }
            });
        }
    }


    @Override
    public void onFinishUpdateListUI() {
        // Runs after each list update, so the bottom layout is added after the list content.
        addBottomLayout(5);
    }

    @Override
    public void updateHeadUI(DataSupportBase dataSupportBase) {
    }


    @Override
    public void onItemClickByPosition(Object itemInfo) {
        // The base class handles the click first; then the usage event is logged and the detail
        // page opens.
        super.onItemClickByPosition(itemInfo);
        FaqListInfo faqListInfo = (FaqListInfo) itemInfo;
        UsageStatsUtils.onEvent("click_suggest_faq", SUB_TAG, "faq_id", String.valueOf(faqListInfo.getFaqId()));
        ActivityHelper.startDetailActivity(this, faqListInfo);
    }

    @Override
    public void initView() {
        Utils.log(SUB_TAG, "initView this =" + this);
        removeDivide();
    }

    @Override
    public void initVariables() {
        setPageName("page_suggest_faq_page_activity");
    }

    @Override
    public QuickAdapter2 createAdapter() {
        // The adapter starts with an empty list.
        return new FaqListAdapter(this.mContext, new ArrayList<>());
    }

    @Override
    public ListPresenter createPresenter() {
        // The presenter is also kept in a field, besides being returned to the base class.
        this.mFaqTopListPresenter = new FaqListPresenter2(this, this, getIntent().getExtras());
        return this.mFaqTopListPresenter;
    }
}
