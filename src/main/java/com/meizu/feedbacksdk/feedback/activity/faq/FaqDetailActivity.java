/*
 * Shows one FAQ entry: a header holding the question text, an HTML answer in a WebView built at
 * runtime and a progress widget, a list of related questions below it, and a bottom praise widget.
 * FaqDetailPresenter is built from the intent extras in initPresenter and supplies the id, title,
 * like counts and answer type. updateHeadUI passes data to onUpdateHeadUI, which loads the answer
 * HTML. 150 ms after the page finishes, the loading view is cancelled and the presenter is told
 * through onAnswerLoaded. Picking a related question, or receiving a new intent, finishes this
 * screen and starts a fresh one. Criticizing opens a HelpLessMenuDialog, and the user's pick comes
 * back through OnClickCallBack.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.adapter.FaqDetailAdapter;
import com.meizu.feedbacksdk.feedback.entity.HelpLessMenuInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqTitleInfo;
import com.meizu.feedbacksdk.feedback.model.praise.PraiseHelperProvider;
import com.meizu.feedbacksdk.feedback.presenter.faq.FaqDetailPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomListActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.FaqProcessWidget;
import com.meizu.feedbacksdk.framework.widget.HelpLessMenuDialog;
import com.meizu.feedbacksdk.framework.widget.praise.BasePraiseWidget;
import com.meizu.feedbacksdk.framework.widget.praise.PraiseClickListener;
import com.meizu.feedbacksdk.share.ShareInfo;
import com.meizu.feedbacksdk.share.ShareManager;
import com.meizu.feedbacksdk.utils.Config;
import com.meizu.feedbacksdk.utils.HookUtils;
import com.meizu.feedbacksdk.utils.HtmlUtils;
import com.meizu.feedbacksdk.utils.ParserUrlUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.help.praise.PraiseHelperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;

/**
 * faq详情页/猜你想问页面
 */
public class FaqDetailActivity extends BaseBottomListActivity implements HelpLessMenuDialog.ClickCallback {

    public static final Boolean DEBUG = false;
    private static final String SUB_TAG = "FaqDetailActivity";
    private TextView mQuestionTv;
    private WebView mAnswer;
    private FaqProcessWidget mFaqProcessWidget;
    private View mHelpAnimation;
    private View mMeetAnimation;
    private View mHelplessAnimation;
    private HelpLessMenuDialog mHelpLessMenuDialog;
    private BasePraiseWidget mBasePraiseWidget;
    private FaqDetailPresenter mFaqDetailPresenter;
    private LinearLayout mAnswerLlForWebView;
    private LinearLayout mRelatedQuestionHead;
    private TextView mRelatedQuestionTitle;

    /**
     * Stores the id and title under faq_id and category_name; these extras reach
     * FaqDetailPresenter through getIntent().getExtras() in initPresenter.
     */
    public static void actionStart(Context context, int faqId, String title) {
        Intent intent = new Intent(context, FaqDetailActivity.class);
        intent.putExtra("faq_id", faqId);
        intent.putExtra("category_name", title);
        context.startActivity(intent);
    }

    /**
     * Copies every entry of bs into the intent, so the caller decides which keys the presenter
     * receives.
     */
    public static void actionStart(Context context, Bundle bs) {
        Intent intent = new Intent(context, FaqDetailActivity.class);
        intent.putExtras(bs);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("page_faq_detail_activity");
    }

    @Override
    public void doSomeThingNeedPermissionForCTA() {
        initAfterBaseActivityOnCreate();
        initVariables();
        UsageStatsUtils.initStats(getApplication());
        UsageStatsUtils.onEvent("enter_to_faq_detail", SUB_TAG,
                "faq_id", String.valueOf(mFaqDetailPresenter.getFaqId()));
        UsageStatsUtils.onStart(getPageName());
        setPageTitle(mFaqDetailPresenter.getTitle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // The null check covers an onStart that arrives before initPresenter has run. Once the
            // presenter exists, the enter event is logged on every start of the screen, not only
            // in doSomeThingNeedPermissionForCTA.
            if (mFaqDetailPresenter != null) {
                UsageStatsUtils.onEvent("enter_to_faq_detail", "FaqDetailActivity",
                        "faq_id", String.valueOf(mFaqDetailPresenter.getFaqId()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVariables() {
        // Account setup is skipped entirely when Config.NO_ACCOUNT_MODE is on.
        if (!Config.NO_ACCOUNT_MODE) {
            initMzAccount(true);
        }
    }


    @Override
    public BaseListPresenter initPresenter() {
        // Also registers the presenter with the base class via setBasePresenter; the field is what
        // the rest of this class reads.
        mFaqDetailPresenter = new FaqDetailPresenter(this, this, getIntent().getExtras());
        setBasePresenter(mFaqDetailPresenter);
        return mFaqDetailPresenter;
    }

    @Override
    public QuickAdapter createAdapter() {
        // The adapter starts empty; once rows are filled, onFinishUpdateListUI decides whether the
        // related-question header is shown.
        return new FaqDetailAdapter(this, new ArrayList());
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.base_list_view_bottom_anim_container;
    }

    @Override
    public int getHeaderViewLayoutId() {
        return R.layout.activity_faq_detail;
    }

    @Override
    protected void setBottomWidget(View view) {
        // The view must be a BasePraiseWidget, or the cast throws. initAnimation must already have
        // found the three animation views, or the widget receives nulls. The widget is bound to
        // the presenter's current like and dislike counts, praised flag and id.
        Utils.log(SUB_TAG, "setBottomWidget");
        mBasePraiseWidget = (BasePraiseWidget) view;
        mBasePraiseWidget.setPraiseViews(mHelplessAnimation, mMeetAnimation, mHelpAnimation);
        mBasePraiseWidget.bind(mFaqDetailPresenter.getLikeNum(), mFaqDetailPresenter.getDislikeNum(),
                mFaqDetailPresenter.isPraised(), mFaqDetailPresenter.getFaqId());
        mBasePraiseWidget.setPraiseHelper(new PraiseHelperImpl(new PraiseHelperProvider()));
        mBasePraiseWidget.setOnPraiseClickListener(new PraiseClickListener() {
            @Override
            public void onClickCriticize() {
                Utils.log(SUB_TAG, "onClickCriticize");
                // Only answer types 0, 2 and 3 open the reason dialog, filled for that type; any
                // other type only logs the click. mHelpLessMenuDialog is created in initView,
                // which must therefore have run first.
                if (mFaqDetailPresenter.getAnswerType() == 0
                        || mFaqDetailPresenter.getAnswerType() == 2
                        || mFaqDetailPresenter.getAnswerType() == 3) {
                    mHelpLessMenuDialog.setContent(getHelpLessDialogContent(mFaqDetailPresenter.getAnswerType()));
                    showHelpLessMenuDialog();
                }
                // praise_type 1 marks a criticize click and 0 a praise click. A pick in the dialog
                // later logs its menu id, 2 to 4, under the same key.
                postEventToUsageStats(mFaqDetailPresenter.getFaqId(), 1);
            }

            @Override
            public void onClickPraise() {
                Utils.log(SUB_TAG, "onClickPraise");
                postEventToUsageStats(mFaqDetailPresenter.getFaqId(), 0);
            }

            @Override
            public void onPraiseAnimationEnd(boolean praised) {
                Utils.log(SUB_TAG, "onPraiseAnimationEnd");
            }
        });
    }

    @Override
    public void initView() {
        // Order matters: initAnswerWebView needs the header's ll_answer, initMenuList creates the
        // dialog the bottom widget's criticize callback shows, and initAnimation finds the views
        // setBottomWidget hands to the widget.
        Utils.log(SUB_TAG, "initView");
        View headerView = getHeaderView();
        mQuestionTv = (TextView) headerView.findViewById(R.id.tv_question);
        mFaqProcessWidget = (FaqProcessWidget) headerView.findViewById(R.id.faq_process_widget);
        mRelatedQuestionHead = (LinearLayout) headerView.findViewById(R.id.relate_question_head);
        mRelatedQuestionTitle = (TextView) headerView.findViewById(R.id.relate_question_title);
        initAnswerWebView(headerView);
        initMenuList();
        initAnimation();
        setListPaddingDip(16, 16);
        headerView.setClickable(true);
        if (getApplicationContext().getTheme() != null) {
            getApplicationContext().getTheme().applyStyle(R.style.AppTheme_WebView, true);
        }
        // Scrolling bars stay off until onFinishUpdateListUI turns them back on after the list is
        // filled.
        getListView().setVerticalScrollBarEnabled(false);
    }


    @Override
    public void updateHeadUI(DataSupportBase baseInfo) {
        Utils.log(SUB_TAG, "updateHeadUI baseInfo =" + baseInfo);
        // A null result is only logged, so the header keeps its previous content and the
        // empty-view state is not updated.
        if (baseInfo == null) {
            Utils.log(SUB_TAG, "Error updateHeadUI fail baseInfo is null");
            return;
        }
        onUpdateHeadUI(baseInfo);
        setEmptyViewVisibility();
    }

    @Override
    public void onItemClickByPosition(Object info) {
        super.onItemClickByPosition(info);
        // Related-question rows lead to a fresh detail screen for that entry.
        restartFaqDetailActivity(info);
    }

    private void restartFaqDetailActivity(Object info) {
        Utils.log(SUB_TAG, "restartFaqDetailActivity info =" + info);
        // Anything that is not a FaqTitleInfo, including null, is only logged. Otherwise finish()
        // runs before the new start, so the new detail screen replaces this one instead of
        // stacking on it.
        if (info == null || !(info instanceof FaqTitleInfo)) {
            Utils.log(SUB_TAG, "ERROR onLinerListClick fail,info =" + info);
        } else {
            FaqTitleInfo faqTitleInfo = (FaqTitleInfo) info;
            UsageStatsUtils.onEvent("click_relate_source_faq", SUB_TAG,
                    "faq_id", String.valueOf(faqTitleInfo.getFaqId()));
            finish();
            FaqDetailActivity.actionStart(this, faqTitleInfo.getFaqId(), faqTitleInfo.getTitle());
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Utils.log(SUB_TAG, "onNewIntent intent.getExtras() =" + intent.getExtras());
        // The presenter takes the new extras first, so the id and title passed to the relaunch are
        // those of the new intent. The screen is then restarted rather than reloaded in place, and
        // the event is logged as a related-question click.
        mFaqDetailPresenter.setArguments(intent.getExtras());
        restartFaqDetailActivity(mFaqDetailPresenter.getFaqId(), mFaqDetailPresenter.getTitle());
    }

    private void restartFaqDetailActivity(int faqId, String title) {
        Utils.log(SUB_TAG, "restartFaqDetailActivity id =" + faqId + "title =" + title);
        UsageStatsUtils.onEvent("click_relate_source_faq", SUB_TAG,
                "faq_id", String.valueOf(faqId));
        finish();
        FaqDetailActivity.actionStart(this, faqId, title);
    }

    @Override
    public void onFinishUpdateListUI() {
        Utils.log(SUB_TAG, "onFinishUpdateListUI");
        // The header above the related list appears only when the list has rows. Answer type 2
        // titles it relate_suggest, every other type relate_question.
        if (!getQuickAdapter().isEmpty()) {
            if (mFaqDetailPresenter.getAnswerType() == 2) {
                mRelatedQuestionTitle.setText(R.string.relate_suggest);
            } else {
                mRelatedQuestionTitle.setText(R.string.relate_question);
            }
            mRelatedQuestionHead.setVisibility(View.VISIBLE);
            mRelatedQuestionHead.setFocusable(true);
        }
        getListView().setVerticalScrollBarEnabled(true);
    }

    private void showHelpLessMenuDialog() {
        mHelpLessMenuDialog.show();
    }

    private void dismissHelpLessMenuDialog() {
        mHelpLessMenuDialog.dismiss();
    }

    @Override
    public void onUpdateHeadUI(DataSupportBase baseInfo) {
        super.onUpdateHeadUI(baseInfo);
        FaqDetailInfo faqDetailInfo = (FaqDetailInfo) baseInfo;
        Utils.log(SUB_TAG, "onUpdateHeadUI faqDetailInfo =" + faqDetailInfo);
        String question = faqDetailInfo.getQuestion();
        Utils.log(SUB_TAG, "question =" + question);
        mQuestionTv.setText(question);
        StringBuilder answer = HtmlUtils.getWebViewContent(mContext, faqDetailInfo.getAnswer());
        Utils.log(SUB_TAG, "answer =" + answer);
        if (mAnswer != null) {
            mAnswer.getSettings().setLoadWithOverviewMode(false);
            mAnswer.getSettings().setUseWideViewPort(true);
            mAnswer.setBackgroundColor(Color.TRANSPARENT);
            mAnswer.setInitialScale(100);
            mAnswer.loadDataWithBaseURL(null, answer.toString(), "text/html", "utf-8", null);
        } else {
            cancelLoadingView();
            mFaqDetailPresenter.onAnswerLoaded();
        }
        // The second argument is true only for types 1 and 2: type 2 gives true, type 0 gives
        // false.
        mFaqProcessWidget.updateStatus(faqDetailInfo.getStatus(), faqDetailInfo.getType()
                == 1 || faqDetailInfo.getType()
                == 2);
    }

    @Override
    public void OnClickCallBack(Object info) {
        // The chosen menu id is logged as praise_type. Menu type 1 hands off to the presenter's
        // onSubmitHelpless; any other type resets the praise widget and sends a request carrying
        // the menu id. The dialog is dismissed in both branches.
        if (info instanceof HelpLessMenuInfo) {
            HelpLessMenuInfo helpLessMenuInfo = (HelpLessMenuInfo) info;
            postEventToUsageStats(mFaqDetailPresenter.getFaqId(), helpLessMenuInfo.getId());
            if (helpLessMenuInfo.getType() == 1) {
                mFaqDetailPresenter.onSubmitHelpless();
            } else {
                mBasePraiseWidget.resetState();
                mBasePraiseWidget.sendPraiseRequest(mFaqDetailPresenter.getFaqId(), helpLessMenuInfo.getId());
            }
            dismissHelpLessMenuDialog();
        }
    }

    private void initAnimation() {
        // Looked up on the activity's whole layout, not on the header view.
        mHelpAnimation = findViewById(R.id.help_animation);
        mMeetAnimation = findViewById(R.id.meet_animation);
        mHelplessAnimation = findViewById(R.id.helpless_animation);
    }

    private void postEventToUsageStats(int faqId, int praiseType) {
        // Each event carries the FAQ id, the account user id from MzAccountAuthHelper and the
        // praise type, as strings.
        Map<String, String> eventMaps = new HashMap<>();
        eventMaps.put("faq_id", String.valueOf(faqId));
        eventMaps.put("user_id", MzAccountAuthHelper.getUserId(getApplicationContext()));
        eventMaps.put("praise_type", String.valueOf(praiseType));
        UsageStatsUtils.onEvent("click_faq_praise", SUB_TAG, eventMaps);
    }

    private void initMenuList() {
        // Created empty; its content is set for each criticize click from
        // getHelpLessDialogContent.
        mHelpLessMenuDialog = new HelpLessMenuDialog(this, null);
        mHelpLessMenuDialog.setClickCallback(this);
    }

    private List<HelpLessMenuInfo> getHelpLessDialogContent(int answerType) {
        // Both branches use ids 2, 3 and 4, but the labels differ. For answer type 2, id 2 means
        // function_not_practical; for types 0 and 3 it means not_description_clear. The same
        // logged id therefore stands for a different reason depending on the answer type.
        List<HelpLessMenuInfo> lists = new ArrayList<>();
        if (answerType == 2) {
            lists.add(new HelpLessMenuInfo(getString(R.string.function_not_practical), 2
                    , 0));
            lists.add(new HelpLessMenuInfo(getString(R.string.not_effect), 3
                    , 0));
            lists.add(new HelpLessMenuInfo(getString(R.string.not_description_clear), 4
                    , 0));
        } else {
            lists.add(new HelpLessMenuInfo(getString(R.string.not_description_clear), 2
                    , 0));
            lists.add(new HelpLessMenuInfo(getString(R.string.not_solve_after_operated), 3
                    , 0));
            lists.add(new HelpLessMenuInfo(getString(R.string.unsatisfaction), 4
                    , 0));
        }
        return lists;
    }

    private void initAnswerWebView(View headerView) {
        //用于数据过度的答案view
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HookUtils.hookWebView();
        }
        // If the constructor throws, mAnswer stays null and nothing is added to ll_answer.
        // onUpdateHeadUI then ends the loading state itself.
        try {
            mAnswer = new WebView(getApplicationContext());
        } catch (Exception e) {
            Utils.log(SUB_TAG, "catch exception of new webView  e = " + e);
            return;
        }
        // Kept hidden until the page has finished and the delayed runnable below reveals it.
        mAnswer.setVisibility(View.GONE);
        mAnswer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Utils.log(SUB_TAG, "onPageFinished");
                // After the 150 ms delay, the runnable checks both fields for null because
                // onDestroy may have nulled mAnswer in the meantime.
                Utils.getMainThreadHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelLoadingView();//取消界面加载动画
                        if (mAnswer != null) {
                            mAnswer.setVisibility(View.VISIBLE);
                        }
                        if (mFaqDetailPresenter != null) {
                            mFaqDetailPresenter.onAnswerLoaded();
                        }
                    }
                }, 150);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Utils.log(SUB_TAG, "onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens outside the WebView, since this always returns true, so the
                // answer page itself never navigates. When the URL head contains
                // flyme_activity_jump, an intent uses the action parsed from the URL; a null
                // action becomes the string "null" through String.valueOf. Other URLs open with
                // ACTION_VIEW. A missing handler is only logged.
                Utils.log(SUB_TAG, "shouldOverrideUrlLoading url = " + url);
                String parserHead = ParserUrlUtils.parserHead(url);
                try {
                    if (parserHead != null && parserHead.contains("flyme_activity_jump")) {
                        String activityAction = String.valueOf(ParserUrlUtils.getActionFromUrl(url));
                        Intent intent = new Intent(activityAction);
                        FaqDetailActivity.this.startActivity(intent);
                    } else {
                        // 浏览网页
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        FaqDetailActivity.this.startActivity(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    Utils.log(SUB_TAG, "no activity for url = " + url + " e = " + e);
                }
                return true;
            }
        });

        mAnswerLlForWebView = (LinearLayout) headerView.findViewById(R.id.ll_answer);
        mAnswerLlForWebView.addView(mAnswer);
        mAnswer.setVerticalScrollBarEnabled(false);
        mAnswer.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.DebugLog(SUB_TAG, "onOptionsItemSelected");
        int id = item.getItemId();
        // Id 2 is the share item added in onCreateOptionsMenu. Sharing happens only when the
        // presenter has share info, which is stamped with the FAQ id and type "0" and sent as
        // text/plain. The click counts as handled even without share info.
        if (id == 2) {
            ShareInfo shareInfo = mFaqDetailPresenter.getShareInfo();
            if (shareInfo != null) {
                UsageStatsUtils.onEvent("click_share_faq_button", SUB_TAG,
                        "faq_id", String.valueOf(mFaqDetailPresenter.getFaqId()));
                shareInfo.setId(mFaqDetailPresenter.getFaqId());
                shareInfo.setType("0");
                ShareManager.getInstance().share(this, shareInfo, "text/plain");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group NONE, item id 2, order 1, always shown in the action bar.
        menu.add(Menu.NONE, 2, 1, getString(R.string.menu_share))
                .setIcon(R.drawable.mz_titlebar_ic_share_dark).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.log(SUB_TAG, "onDestroy");
        // The WebView is detached from its parent before it is destroyed. Setting the field to
        // null makes the delayed page-finished runnable skip it.
        if (mAnswer != null) {
            if (mAnswer.getParent() != null) {
                ((ViewGroup) mAnswer.getParent()).removeView(mAnswer);
            }
            mAnswer.setWebViewClient(null);
            mAnswer.clearFormData();
            mAnswer.clearHistory();
            mAnswer.clearSslPreferences();
            mAnswer.freeMemory();
            mAnswer.removeAllViews();
            mAnswer.destroy();
            mAnswer = null;
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Utils.log(SUB_TAG, "onTrimMemory level =" + level);
        // At TRIM_MEMORY_BACKGROUND or above, only the WebView's in-memory cache is cleared;
        // passing false keeps its disk files.
        if (level >= TRIM_MEMORY_BACKGROUND && this.mAnswer != null) {
            this.mAnswer.clearCache(false);
        }
    }

}
