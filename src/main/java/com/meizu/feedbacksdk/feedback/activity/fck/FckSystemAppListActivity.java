/*
 * Lists the system apps passed in through the intent as categories and routes a tap on one to the
 * next feedback step. actionStart writes the extras that initVariables reads back. If a target
 * package is given and matches a listed app, that app is opened at once and this screen finishes
 * before the user sees it. A tap builds a bundle from the category's fields, adds the installed
 * version name, and sends it to help questions, the FAQ list, the quick-answer list or the submit
 * form, in that order of priority.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.event.FinishEvent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseRecyclerActivity;
import com.meizu.feedbacksdk.help.activity.QuestionAskActivity;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Second-level category list of system apps
 */
public class FckSystemAppListActivity extends BaseRecyclerActivity {

    private static final String SUB_TAG = "FckSystemAppListActivity";

    /**
     * Set from the "help_entrance" extra; it decides both the tap routing and whether a
     * FinishEvent closes this screen.
     */
    private boolean mIsHelpEnter = false;
    private String mTitle;
    private boolean mIsSuggestEnter = false;
    private List<FckCategoryInfo> mSystemApps;
    private String mTargetPkg;

    @Override
    public QuickAdapter2 createAdapter() {
        return new QuickAdapter2<FckCategoryInfo>(mContext, R.layout.sys_app_item, mSystemApps) {
            protected void convert(ViewFinder holder, FckCategoryInfo item) {
                holder.setText(R.id.app_name, item.getName());
                ViewUtils.setSimpleDraweeImage(holder, R.id.app_icon, item.getIconUrl());
            }
        };
    }

    /**
     * The extra keys written here must match the ones initVariables reads.
     */
    public static void actionStart(Context context, String labelTitle,
                                   ArrayList<FckCategoryInfo> secondItems, boolean isEntrance,
                                   boolean isSuggestEnter, String targetPkg) {
        Intent intent = new Intent(context, FckSystemAppListActivity.class);
        intent.putExtra("label_title", labelTitle);
        intent.putExtra("help_entrance", isEntrance);
        intent.putExtra("suggest_entrance", isSuggestEnter);
        intent.putExtra("suggest_target_pkg", targetPkg);
        intent.putParcelableArrayListExtra("fck_category", secondItems);
        context.startActivity(intent);
    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        Utils.log(SUB_TAG, "onFinishEvent");
        // Only screens opened from the help entrance close on this event; others stay on the
        // stack.
        if (mIsHelpEnter) {
            finish();
        }
    }

    @Override
    public void initVariables() {
        Bundle bundle = getIntent().getExtras();
        mTitle = bundle.getString("label_title");
        mIsHelpEnter = bundle.getBoolean("help_entrance", false);
        mIsSuggestEnter = bundle.getBoolean("suggest_entrance", false);
        mSystemApps = bundle.getParcelableArrayList("fck_category");
        mTargetPkg = bundle.getString("suggest_target_pkg");
        setPageName("page_feedback_second_activity");
        // Runs during initVariables, so a matching target package leaves this screen before its
        // list is used.
        startNextActivityIfNeed();
    }

    @Override
    public BaseListPresenter initPresenter() {
        // No presenter is used, because the list comes entirely from the intent extras.
        return null;
    }

    @Override
    public void initView() {

        setListPadding(mContext.getResources().getInteger(R.integer.listview_app_divider_margin_left_dp),
                mContext.getResources().getInteger(R.integer.listview_app_divider_margin_right_dp));

        removeDivide();
    }
    /**
     * An empty or null target package skips the shortcut. Only the first app whose package name
     * equals the target is opened.
     */
    private void startNextActivityIfNeed() {
        if (TextUtils.isEmpty(mTargetPkg)) {
            return;
        }
        for (FckCategoryInfo categoryInfo : mSystemApps) {
            if (Objects.equals(categoryInfo.getPackageName(), mTargetPkg)) {
                onItemClickByPosition(categoryInfo);
                finish();
                return;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Utils.log(SUB_TAG, "onResume");
        setTitle(mTitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onItemClickByPosition(Object item) {
        FckCategoryInfo categoryInfo = (FckCategoryInfo)item;

        int relateFaqNum = categoryInfo.getRelatedFaqNum();
        int quickNum = categoryInfo.getRelatedQuickNum();
        int isRawImage = categoryInfo.getIsRawImage();
        int isLog = categoryInfo.getIsLog();
        int identityPid = categoryInfo.getIdentityPid();
        int identityId = categoryInfo.getIdentityId();
        String logSrcPath = categoryInfo.getLogSrcPath();
        String logAimPath = categoryInfo.getLogAimPath();
        String packageName = categoryInfo.getPackageName();
        int categoryId = categoryInfo.getCategoryId();
        String thirdLabelTitle = categoryInfo.getName();
        // Looks up the version of the package installed on the device and sends it as
        // "third_party_version".
        String versionName = PackageUtils.getVersionNameByPackageName(mContext, packageName);
        Utils.log(SUB_TAG, "relateFaqNum = " + relateFaqNum + " quickNum = " + quickNum
                + " isRawImage = " + isRawImage + " pkg=" + packageName + " versionName=" + versionName);
        Bundle bundle = new Bundle();
        bundle.putString("label_title", thirdLabelTitle);
        bundle.putString("parent_name", mTitle);
        bundle.putInt("category_id", categoryId);
        bundle.putString("third_party_version", versionName);
        bundle.putInt("is_raw_image", isRawImage);
        bundle.putInt("is_log", isLog);
        bundle.putInt("identity_pid", identityPid);
        bundle.putInt("identity_id", identityId);
        bundle.putString("log_path", logSrcPath);
        bundle.putString("des_dir", logAimPath);

        // The help entrance always asks a question and returns early, so it logs its own event
        // instead of the shared one below. Otherwise, for example, relateFaqNum 0 and quickNum 3
        // from a normal entry open FckStraightActivity. A suggest entrance skips both count checks
        // and always opens FckSubmitActivity.
        if (mIsHelpEnter) {
            QuestionAskActivity.actionStart(this, bundle);
            UsageStatsUtils.onEvent("help_second_category_ask_click", SUB_TAG,
                    "category_id", String.valueOf(categoryInfo.getCategoryId()));
            return;
        } else if (relateFaqNum != 0&&(!mIsSuggestEnter)) {
            // The quick count is passed on so the FAQ screen knows quick answers exist.
            bundle.putInt("quick_num", quickNum);
            FckFaqListActivity.actionStart(this, bundle);
        } else if (quickNum != 0&&(!mIsSuggestEnter)) {
            Intent intent = new Intent(mContext, FckStraightActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, FckSubmitActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        UsageStatsUtils.onEvent("click_second_category_ask", SUB_TAG,
                "category_id", String.valueOf(categoryInfo.getCategoryId()));
    }
}
