/*
 * Shows a grid of new-user guide entries and opens the FAQ detail page for the one tapped.
 * onCreate builds the grid with an adapter that holds no data yet, then asks the presenter for
 * data. updateUI, the FaqNewGuideView callback, clears the loading view and swaps in the received
 * list. The presenter is created in initVariables, which must run before requestData, and it is
 * released in onDestroy.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqNewGuideInfo;
import com.meizu.feedbacksdk.feedback.presenter.impl.FaqNewGuidePresenter;
import com.meizu.feedbacksdk.feedback.view.FaqNewGuideView;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.NewZoneWidget;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.flyme.policy.sdk.ContextHelper;

import java.util.List;

public class FaqNewGuidesActivity extends BaseActivity implements FaqNewGuideView {
    private static final String SUB_TAG = "FaqNewGuidesActivity";
    private FaqNewGuidePresenter mFaqNewGuidePresenter;
    private QuickAdapter<FaqNewGuideInfo> mFaqNewGuidesAdapter;
    private GridView mFaqNewGuideView;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, FaqNewGuidesActivity.class));
    }

    /**
     * Launches through the fragment, so the result comes back to that fragment's onActivityResult
     * with the given request code.
     */
    public static void actionStartForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), FaqNewGuidesActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initActionBar();
        Utils.log(SUB_TAG, "onCreate");
        // The layout is inflated from a context obtained through ContextHelper, not from the
        // activity itself, and is not attached to a parent.
        setContentView(LayoutInflater.from(ContextHelper.getContext(this, true, false)).inflate(R.layout.faq_new_guide_layout_container, null, false));
        initVariables();
        intView();
        // The request is made only after intView, so the adapter that updateUI fills already
        // exists by then.
        this.mFaqNewGuidePresenter.requestData();
        initLoadingView();
    }

    private void initVariables() {
        this.mFaqNewGuidePresenter = new FaqNewGuidePresenter(this, this);
        // Registers the presenter with the base activity and sets the page name used for this
        // page.
        setBasePresenter(this.mFaqNewGuidePresenter);
        setPageName("page_faq_new_guide");
    }

    private void intView() {
        this.mFaqNewGuideView = (GridView) findViewById(R.id.faq_new_guide_view);
        // Grid items are inflated with the context from Utils.getKeepDpiContext instead of the
        // activity.
        Context context = Utils.getKeepDpiContext(this, true);
        int id = getIconItemId();
        // The adapter starts with no data; updateUI later fills it with replaceAll.
        List<FaqNewGuideInfo> list = null;
        this.mFaqNewGuidesAdapter = new QuickAdapter<FaqNewGuideInfo>(context, id, list) {
            @Override
            protected void convert(ThumbBinder thumbBinder, FaqNewGuideInfo item) {
                NewZoneWidget widget = (NewZoneWidget) thumbBinder.getView(R.id.new_zone);
                widget.setContent(item.getContent());
                widget.setTitle(item.getTitle());
                widget.setImage(item.getImageUrl());
            }
        };
        this.mFaqNewGuideView.setAdapter(this.mFaqNewGuidesAdapter);
        this.mFaqNewGuideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Utils.log(FaqNewGuidesActivity.SUB_TAG, "onItemClick view =" + view + " position =" + position);
                FaqNewGuideInfo item = FaqNewGuidesActivity.this.mFaqNewGuidesAdapter.getItem(position);
                // A null item means nothing opens for that tap.
                if (item != null) {
                    // The detail page gets the entry's item id and category name.
                    FaqDetailActivity.actionStart(FaqNewGuidesActivity.this, item.getItemId(), item.getCategoryName());
                }
            }
        });
        if (this.mFaqNewGuidesAdapter.isEmpty()) {
            cancelLoadingView();
        }
    }

    private int getIconItemId() {
        Log.i(SUB_TAG, "getIconItemId");
        return R.layout.feedback_new_guide_item;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FaqNewGuidePresenter faqNewGuidePresenter = this.mFaqNewGuidePresenter;
        // The presenter is null if onCreate never reached initVariables, so it is only released
        // when it exists.
        if (faqNewGuidePresenter != null) {
            faqNewGuidePresenter.onDestroy();
        }
    }

    @Override
    public void updateUI(List<FaqNewGuideInfo> faqSecondLevelCategoryInfoList) {
        cancelLoadingView();
        Utils.log(SUB_TAG, "updateUI");
        // Replaces the whole adapter content, so after repeated calls only the latest list is
        // shown.
        this.mFaqNewGuidesAdapter.replaceAll(faqSecondLevelCategoryInfoList);
    }
}
