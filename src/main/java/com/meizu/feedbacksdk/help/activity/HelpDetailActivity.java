/*
 * Shows one help question in detail: a header with the author, device, time, title, description,
 * images and answer count, above a paged list of answers supplied by the base load-more list
 * activity. HelpDetailPresenter is built from the intent extras and loads the data. It calls back
 * onUpdateHeadUI, which draws the header, bottom button, empty-status area and delete menu item.
 * It also calls back updateUI or updateAnswerUI, which fill the list rows. The bottom button,
 * options menu and long-press menus lead to the ask and answer screens, clipboard copy, reporting
 * and deletion, each gated by the presenter's user forbid level. EventBus request and login events
 * trigger a fresh first-page reload through requestFirstPage.
 */
package com.meizu.feedbacksdk.help.activity;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.help.adapter.HelpDetailAdapter;
import com.meizu.feedbacksdk.help.event.DeleteRecordEvent;
import com.meizu.feedbacksdk.help.event.DeleteRecordNoticeEvent;
import com.meizu.feedbacksdk.help.event.LoginEvent;
import com.meizu.feedbacksdk.help.event.RequestEvent;
import com.meizu.feedbacksdk.help.presenter.AskPresenter;
import com.meizu.feedbacksdk.help.helper.ReportMarkHelper;
import com.meizu.feedbacksdk.help.presenter.HelpDetailPresenter;
import com.meizu.feedbacksdk.help.view.HelpDetailView;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.HelpLessMenuInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseLoadMoreListActivity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.widget.HelpDetailImageGroupWidget;
import com.meizu.feedbacksdk.framework.widget.HelpLessMenuDialog;
import com.meizu.feedbacksdk.framework.widget.TipDialog;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.help.entity.HelpDetailInfo;
import com.meizu.feedbacksdk.help.entity.report.ReportMarks;
import com.meizu.feedbacksdk.utils.EventUtils;
import com.meizu.feedbacksdk.utils.FeedbackDialogUtils;
import com.meizu.feedbacksdk.utils.NewNavigationBarUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HelpDetailActivity extends BaseLoadMoreListActivity implements HelpDetailView {
    private static final String TAG = "HelpDetailActivity";
    /**
     * Menu item ids; their values only need to be distinct, because onOptionsItemSelected and
     * findItem match on them.
     */
    private static final int MENU_ID_HELP_DETAIL_DELETE = 1;
    private static final int MENU_ID_HELP_SEARCH = 2;
    private static final int MENU_ID_I_WANT_TO_ASK = 3;
    private TextView machineView;
    private TextView commitTimeView;
    private TextView topicView;
    private SimpleDraweeView authorHeadView;
    private TextView authorNameView;
    private HelpDetailImageGroupWidget imageGroupWidget;
    private View headerView;
    private TextView descriptionView;
    private TextView answerMoreView;
    private LinearLayout rootLayout;
    private Button answerButton;
    private HelpDetailPresenter detailPresenter;
    private FrameLayout statusContainer;
    private FeedbackDialogUtils dialogUtils;
    private View buttonLayout;
    private TextView answersHeadView;
    /**
     * Set when a RequestEvent reload is started and cleared by the next updateUI, so the list
     * jumps to the top once for the refreshed page and not for later load-more pages.
     */
    private boolean scrollToTopPending;
    /**
     * Kept so updateDetailUI can toggle the delete item after each load; it stays null until
     * onCreateOptionsMenu runs, and updateDetailUI checks for that.
     */
    private Menu optionsMenu;
    /**
     * Last value passed to setSingleButtonMode; the delete bottom dialog uses it to restore the
     * navigation bar colour when it closes.
     */
    private boolean singleButtonMode;
    /**
     * Header data from the latest onUpdateHeadUI, read when the question title is copied or the
     * question is reported; null until the first header load.
     */
    private HelpDetailInfo helpDetailInfo;
    /**
     * Id of the answer last long-pressed, read later by the answer report callback.
     */
    private int selectedAnswerId;
    /**
     * Created together with the presenter in createPresenter and used here only to show forbid
     * tips for a given level.
     */
    private AskPresenter forbidTipHelper;

    @Override
    public QuickAdapter createAdapter() {
        // The adapter starts empty; rows arrive through updateUI, and the adapter also receives
        // the presenter field so rows can reach it.
        ArrayList<DataSupportBase> list = new ArrayList<>();
        return new HelpDetailAdapter(this, list, detailPresenter);
    }

    @Override
    public int getHeaderViewLayoutId() {
        return R.layout.help_detail_topic_head_view;
    }

    @Override
    public ListPresenter createPresenter() {
        // The presenter gets the launching intent's extras and is initialised before the base
        // class receives it.
        detailPresenter = new HelpDetailPresenter(this, this, getIntent().getExtras());
        detailPresenter.init();
        forbidTipHelper = new AskPresenter(this);
        return detailPresenter;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        super.initAfterBaseActivityOnCreate();
        // Removes the window background, so only the layouts' own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.help_detail_layout_container;
    }

    @Override
    public void initVariables() {
        // Paired with the detach in onDestroy, so every attach made by this screen is released
        // when it is destroyed.
        DataManager.getInstance().attach();
        setPageName("page_help_detail_activity");
    }

    @Override
    public void initView() {
        // The topic widgets are looked up inside the header view, while the answer button and its
        // layout are looked up in the activity content.
        headerView = getHeaderView();

        // Created only once, so later calls reuse the same helper for the delete dialogs.
        if (dialogUtils == null) {
            dialogUtils = new FeedbackDialogUtils(this);
        }

        authorHeadView = headerView.findViewById(R.id.sdv_author_head);
        authorNameView = headerView.findViewById(R.id.sdv_author_name);
        machineView = headerView.findViewById(R.id.tv_machine);
        commitTimeView = headerView.findViewById(R.id.sdv_author_commit_time);
        rootLayout = headerView.findViewById(R.id.ll_help_topic_root);
        answerMoreView = headerView.findViewById(R.id.tv_answer_more);
        topicView = headerView.findViewById(R.id.tv_detail_topic);
        descriptionView = headerView.findViewById(R.id.tv_detail_description);
        imageGroupWidget = headerView.findViewById(R.id.image_group_widget);

        answerButton = findViewById(R.id.bt_help_answer);
        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner of an expired question: forbid level 1 or higher blocks, otherwise the
                // question is reopened for editing with its info. Everyone else is blocked only
                // from level 2 and must be logged in. For example, a non-owner at level 1 who is
                // logged in still reaches AskMoreActivity.
                if (detailPresenter.isSameOne() && detailPresenter.isExpired()) {
                    if (detailPresenter.getUserForbidLevel() >= 1) {
                        forbidTipHelper.showForbidTip(detailPresenter.getUserForbidLevel());
                        return;
                    } else {
                        QuestionAskActivity.actionStart(HelpDetailActivity.this, detailPresenter.getQuestionInfo());
                    }
                } else {
                    if (detailPresenter.getUserForbidLevel() >= 2) {
                        forbidTipHelper.showForbidTip(detailPresenter.getUserForbidLevel());
                        return;
                    } else {
                        if (!MzAccountAuthHelper.isLogin(getApplicationContext())) {
                            Utils.log(TAG, "is flyme login false,initMzAccount");
                            // Starts the login flow and returns, so no screen opens and no usage
                            // event is sent in this click.
                            initMzAccount(false);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(HelpDetailActivity.this, AskMoreActivity.class);
                        // Forwards the current intent's extras; onNewIntent replaces the intent,
                        // so these always belong to the ask now shown.
                        intent.putExtras(getIntent().getExtras());
                        startActivity(intent);
                    }
                }
                // Reached only when a screen was launched, because the blocked and login paths
                // return earlier.
                UsageStatsUtils.onEvent("click_help_detail_my_solve", TAG, "ask_id", String.valueOf(detailPresenter.getAskId()));
            }
        });
        statusContainer = headerView.findViewById(R.id.fl_empty_view_container);
        answersHeadView = headerView.findViewById(R.id.answers_head_text);
        buttonLayout = findViewById(R.id.rl_button_layout);
        initLoadingView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (detailPresenter != null) {
            detailPresenter.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept for updateDetailUI, which may run after this and show or hide the delete item.
        optionsMenu = menu;
        optionsMenu.add(0, MENU_ID_HELP_DETAIL_DELETE, 0, R.string.menu_delete_help)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        optionsMenu.add(0, MENU_ID_HELP_SEARCH, 0, R.string.search)
                .setIcon(R.drawable.mz_titlebar_ic_search_dark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        optionsMenu.add(0, MENU_ID_I_WANT_TO_ASK, 0, R.string.i_want_to_ask)
                .setIcon(R.drawable.mz_titlebar_ic_edit_dark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Delete is hidden for non-owners here (and before the network consent, with no presenter
        // yet). updateDetailUI sets its visibility again after every detail load.
        if (detailPresenter == null || !detailPresenter.isSameOne()) {
            optionsMenu.findItem(MENU_ID_HELP_DETAIL_DELETE).setVisible(false);
        }
        return true;
    }

    @Override
    public void onDeleteSuccess(int recordId) {
        Utils.log(TAG, "onDeleteSuccess ...");
        dialogUtils.hideDeletingDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataManager.getInstance().detach();
    }

    @Subscribe
    public void onEvent(RequestEvent event) {
        String requestType = event.getRequestType();
        Utils.log(TAG, "onEvent, requestType = " + requestType);
        // Only the "/v1/help/show" request type reloads, and only once the presenter exists; the
        // pending flag makes the next list update scroll to the top.
        if (requestType != null && requestType.equals("/v1/help/show")) {
            if (detailPresenter != null) {
                Utils.log(TAG, "request first page data");
                requestFirstPage();
                scrollToTopPending = true;
            }
        }
    }

    @Override
    protected void onHeaderViewLongClick() {
        // The header long-press menu has Copy (id 1) and, when question reporting is allowed,
        // Report (id 2). Id 1 copies the loaded title, and any other id opens the question report
        // menu.
        final HelpLessMenuDialog menuDialog = new HelpLessMenuDialog(this, null);
        menuDialog.setMenuItems(buildCopyMenu(((ReportMarkHelper) null).canReportQuestion()));
        menuDialog.show();
        menuDialog.setClickCallback(new HelpLessMenuDialog.ClickCallback() {
            @Override
            public void OnClickCallBack(Object o) {
                menuDialog.dismiss();
                // The callback is cleared once handled, so the dismissed dialog no longer holds
                // this activity's listener.
                menuDialog.setClickCallback(null);
                if (o instanceof HelpLessMenuInfo) {
                    if (((HelpLessMenuInfo) o).getId() == 1) {
                        copyContent(helpDetailInfo.getTitle());
                    } else {
                        showReportMenu();
                    }
                }
            }
        });
    }

    @Override
    public void onItemClickByPosition(Object o) {
        super.onItemClickByPosition(o);
        // A tapped answer opens its own AskMoreActivity page with the category, ask state and
        // ownership from the presenter; any other item type is only logged.
        if (o != null && o instanceof AnswerInfo) {
            final AnswerInfo answerInfo = ((AnswerInfo) o);
            Utils.log(TAG, "answerInfo =" + answerInfo);
            AskMoreActivity.startAskMoreWithAnswer(this, answerInfo.getAskId(),
                    answerInfo.getAnswerId(), detailPresenter.getCategoryName(), detailPresenter.getAskState(),
                    detailPresenter.isSameOne());
        } else {
            Utils.log(TAG, "ERROR onLinerListClick fail");
        }
    }

    @Override
    public void onItemLongClickByPosition(Object o, View view) {
        super.onItemClickByPosition(o);
        if (o != null && o instanceof AnswerInfo) {
            final AnswerInfo answerInfo = ((AnswerInfo) o);
            Utils.log(TAG, "onItemLongClickByPosition answerInfo =" + answerInfo);
            // Stored in the field because the report callback later reads selectedAnswerId, not
            // this answer.
            selectedAnswerId = answerInfo.getAnswerId();
            final HelpLessMenuDialog menuDialog = new HelpLessMenuDialog(this, null);
            // Same Copy/Report menu as the header, with Report offered only when answer reporting
            // is allowed; Copy puts the answer's content on the clipboard.
            menuDialog.setMenuItems(buildCopyMenu(((ReportMarkHelper) null).canReportAnswer()));
            menuDialog.show();
            menuDialog.setClickCallback(new HelpLessMenuDialog.ClickCallback() {
                @Override
                public void OnClickCallBack(Object o) {
                    menuDialog.dismiss();
                    menuDialog.setClickCallback(null);
                    if (o instanceof HelpLessMenuInfo) {
                        if (((HelpLessMenuInfo) o).getId() == 1) {
                            copyContent(answerInfo.getContent());
                        } else {
                            reportAnswer(answerInfo);
                        }
                    }
                }
            });
        } else {
            Utils.log(TAG, "ERROR onLinerListClick fail");
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        Utils.log(TAG, "getRequestType = " + event.getRequestType());
        // Only a "login_success" event reloads, and only when NetWorkUtils reports the network
        // permission as granted.
        if ("login_success".equals(event.getRequestType())) {
            if (NetWorkUtils.isPermissionOK(getApplicationContext())) {
                requestFirstPage();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Utils.log(TAG, "onNewIntent");
        // Extras are replaced before the reload, so the first page is fetched for the new ask, and
        // the new intent is kept, so the answer button forwards the new ask's extras.
        // createIntent sets FLAG_ACTIVITY_CLEAR_TOP, so an existing instance can receive the new
        // ask here.
        if (intent != null && intent.getExtras() != null) {
            setIntent(intent);
            detailPresenter.updateExtras(intent.getExtras());
            requestFirstPage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selection returns true, so the item is treated as handled even for ids not matched
        // here.
        int id = item.getItemId();

        switch (id) {
            case MENU_ID_HELP_DETAIL_DELETE:
                // A one-option bottom sheet: index 0 starts deletion, and any other index just
                // dismisses. The navigation bar is made white while it shows and set back to
                // singleButtonMode on dismiss.
                String[] options = {mContext.getResources().getString(R.string.delete_one_help)};
                NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), true);
                dialogUtils.showBottomDialog(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.log(TAG, "delete this feedback askId =" + detailPresenter.getAskId());
                        if (which == 0) {
                            if (detailPresenter != null) {
                                // The deleting dialog stays up until onDeleteSuccess hides it and
                                // closes this screen.
                                dialogUtils.showDeletingDialog();
                                detailPresenter.deleteHelp();
                            }
                        } else {
                            Utils.log(TAG, "mShowSingleBtn =" + singleButtonMode);
                            NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), singleButtonMode);
                            dialog.dismiss();
                        }
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Utils.log(TAG, "onDismiss mShowSingleBtn=" + singleButtonMode);
                        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), singleButtonMode);
                    }
                });
                break;
            case MENU_ID_HELP_SEARCH:
                launcherHelpSearchActivity();
                break;
            case MENU_ID_I_WANT_TO_ASK:
                askQuestion();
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
    protected void onStart() {
        super.onStart();
        // When the adapter reports a praise change, the rows are redrawn once and the flag is
        // reset, so the next onStart does not redraw again.
        HelpDetailAdapter quickAdapter = (HelpDetailAdapter) getQuickAdapter();
        if (quickAdapter != null) {
            boolean isPraise = quickAdapter.isPraiseChanged();
            Utils.log(TAG, "onStart, isPraise = " + isPraise);
            if (isPraise) {
                quickAdapter.notifyDataSetChanged();
                quickAdapter.setPraiseChanged(false);
            }
        }
        if (detailPresenter != null) {
            // Sent on every onStart, including returns from other screens, each time with the
            // current ask id.
            UsageStatsUtils.onEvent("enter_to_help_detail", TAG, "ask_id",
                    String.valueOf(detailPresenter.getAskId()));
        }
    }

    @Override
    public void onUpdateHeadUI(DataSupportBase topic) {
        super.onUpdateHeadUI(topic);
        // The topic must be a HelpDetailInfo. updateDetailUI runs before the field is assigned, so
        // during that call the field still holds the previous header data.
        HelpDetailInfo helpDetailInfo = (HelpDetailInfo) topic;
        updateDetailUI(helpDetailInfo);
        this.helpDetailInfo = helpDetailInfo;
    }

    @Override
    public void updateUI(List<DataSupportBase> list) {
        super.updateUI(list);
        if (scrollToTopPending) {
            scrollToTopPending = false;
            scrollToTop();
        }
        // Refreshed after every list update, load-more pages included, so the count follows the
        // presenter.
        updateAnswerCountHead();
    }

    private void updateAnswerCountHead() {
        // The heading shows the fans-answer count in brackets: a count of 3 gives the fans_answer
        // text followed by "(3)", and 0 hides the heading.
        if (detailPresenter.getFansAnswerCount() > 0) {
            answersHeadView.setVisibility(View.VISIBLE);
            String contentString = String.format("%s(%d)", getString(R.string.fans_answer), detailPresenter.getFansAnswerCount());
            answersHeadView.setText(contentString);
        } else {
            answersHeadView.setVisibility(View.GONE);
        }
    }

    /**
     * 将文字内容复制到剪贴板
     */
    private void copyContent(String content) {
        Log.d(TAG, "copyContent: answerInfo=" + content);
        // Replaces the clipboard's primary clip with plain text labelled "Feedback".
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Feedback", content));
    }

    private void updateAnswerButtonText(boolean isUserReplied) {
        if (isUserReplied) {
            answerButton.setText(R.string.additional_answers);
        } else {
            answerButton.setText(R.string.answer_by_me);
        }
    }

    private void askQuestion() {
        Utils.log(TAG, "updateDetailUI getUserForbidLevel =" + detailPresenter.getUserForbidLevel());
        // Asking a new question is blocked from forbid level 1, the same threshold as the owner's
        // re-edit path. Answering others' questions is blocked only from level 2.
        if (detailPresenter.getUserForbidLevel() >= 1) {
            forbidTipHelper.showForbidTip(detailPresenter.getUserForbidLevel());
        } else {
            Utils.log(TAG, "startAskQuestion");
            QuestionAskActivity.actionStart(this);
            UsageStatsUtils.onEvent("click_help_ask_menu", TAG);
        }
    }

    private void showReportMenu() {
        // Without login it starts the login flow and returns, so nothing is reported in this call.
        if (!MzAccountAuthHelper.isLogin(mContext)) {
            initMzAccount(false, true);
            return;
        }
        final HelpLessMenuDialog menuDialog = new HelpLessMenuDialog(this, getString(R.string.reportContent));
        menuDialog.setMenuItems(buildQuestionReportMenu());
        menuDialog.show();
        menuDialog.setClickCallback(new HelpLessMenuDialog.ClickCallback() {
            @Override
            public void OnClickCallBack(Object o) {
                // The cast holds because buildQuestionReportMenu adds only HelpLessMenuInfo items.
                // The chosen item's id is the report mark id, sent with the ask id of the loaded
                // question.
                HelpLessMenuInfo menuInfo = (HelpLessMenuInfo) o;
                menuDialog.dismiss();
                menuDialog.setClickCallback(null);
                detailPresenter.reportQuestion(menuInfo.getId(), helpDetailInfo.getAskId());
            }
        });
    }

    private void reportAnswer(AnswerInfo answerInfo) {
        if (!MzAccountAuthHelper.isLogin(mContext)) {
            initMzAccount(false, true);
            return;
        }
        final HelpLessMenuDialog menuDialog = new HelpLessMenuDialog(this, getString(R.string.reportContent));
        menuDialog.setMenuItems(buildAnswerReportMenu());
        menuDialog.show();
        menuDialog.setClickCallback(new HelpLessMenuDialog.ClickCallback() {
            @Override
            public void OnClickCallBack(Object o) {
                // The answer is identified by selectedAnswerId, which was captured at the
                // long-press that opened this flow.
                HelpLessMenuInfo menuInfo = (HelpLessMenuInfo) o;
                menuDialog.dismiss();
                menuDialog.setClickCallback(null);
                detailPresenter.reportAnswer(menuInfo.getId(), selectedAnswerId);
            }
        });
    }

    private List<HelpLessMenuInfo> buildQuestionReportMenu() {
        // Each report mark becomes a menu item whose id is the mark id, so the callback can pass
        // it straight to the presenter. A null mark list gives an empty menu.
        List<ReportMarks> reportMarks = ReportMarkHelper.questionMarks();
        List<HelpLessMenuInfo> items = new ArrayList<>();
        if (reportMarks != null) {
            for (ReportMarks mark : reportMarks) {
                items.add(new HelpLessMenuInfo(mark.getLabel(), mark.getId(), 0));
            }
        }
        return items;
    }

    private List<HelpLessMenuInfo> buildAnswerReportMenu() {
        List<ReportMarks> reportMarks = ReportMarkHelper.answerMarks();
        List<HelpLessMenuInfo> items = new ArrayList<>();
        if (reportMarks != null) {
            for (ReportMarks mark : reportMarks) {
                items.add(new HelpLessMenuInfo(mark.getLabel(), mark.getId(), 0));
            }
        }
        return items;
    }

    public static void actionStartFromMine(Context context, int askId, String title, boolean isFromMine) {
        Intent intent = createIntent(context, askId, title);
        // Same intent as actionStart plus the "is_from_mine" flag, which reaches the presenter
        // through the extras.
        intent.putExtra("is_from_mine", isFromMine);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, int askId, String title) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        // These extras are what createPresenter hands to the presenter and what the answer button
        // forwards to AskMoreActivity.
        intent.putExtra("ask_id", askId);
        intent.putExtra("category_name", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void actionStart(Context context, int askId, String cagegotyTitle) {
        Intent intent = createIntent(context, askId, cagegotyTitle);
        context.startActivity(intent);
    }

    private void hideBottomButton() {
        // Hides the whole button layout, not only the button; fillStatusView's -3 case and
        // updateButtonView make it visible again.
        buttonLayout.setVisibility(View.GONE);
    }

    private void removeStatusView() {
        Utils.log(TAG, "removeStatusView");
        // Clears the prompt views and hides the container, so no stale prompt remains once answers
        // exist.
        statusContainer.removeAllViews();
        statusContainer.setVisibility(View.GONE);
    }

    private void requestFirstPage() {
        Utils.log(TAG, "request first page data");
        // Old rows are cleared and the page index reset before the request, so the new first page
        // replaces the list instead of being appended to it.
        detailPresenter.clearData();
        detailPresenter.resetPage();
        detailPresenter.requestData();
    }

    /**
     * 回答按钮：
     * 如果回答了:改成补充答案
     * 如果没回答：我来回答
     */
    private void updateButtonView(boolean canAnswer, boolean isSameOne, boolean isReplied, boolean isExpired) {
        // The layout is shown first so a hide from an earlier load does not stick. Owner plus
        // expired gives "re-edit"; otherwise a user who can answer gets the answer text, and
        // everyone else gets no bottom bar.
        buttonLayout.setVisibility(View.VISIBLE);
        Utils.log(TAG, "updateButtonView canAnswer =" + canAnswer + "  isSameOne =" + isSameOne + "  isReplied =" + isReplied + "  isExpired =" + isExpired);
        if (isSameOne && isExpired) {
            setSingleButtonMode(true);
            answerButton.setText(getString(R.string.re_edit));
        } else {
            if (canAnswer) {
                setSingleButtonMode(true);
                updateAnswerButtonText(isReplied);
            } else {
                hideBottomButton();
            }
        }
        updateClosedTip();
    }

    private void updateClosedTip() {
        // A closed answer takes precedence. Otherwise statuses 6, 7 and 11 give the
        // question-closed tip and 12 shows the question-deleted view. For example, status 7 with
        // answers open shows question_closed_tip.
        int status = detailPresenter.getQuestionStatus();
        if (detailPresenter.isAnswerClosed()) {
            final String answerCloseText = getString(R.string.answer_closed_tip);
            showDeleteConfirm(answerCloseText);
        } else if (status == 6 || status == 7 || status == 11) {
            final String answerCloseText = getString(R.string.question_closed_tip);
            showDeleteConfirm(answerCloseText);
        } else if (status == 12) {
            showQuestionDeleteView();
        }
    }

    private void showQuestionDeleteView() {
        View deleteView = findViewById(R.id.rl_question_delete);
        // The deleted-question view is null-checked, so a layout without it simply shows nothing
        // here.
        if (deleteView != null) {
            deleteView.setVisibility(View.VISIBLE);
        }
    }

    private void showDeleteConfirm(String title) {
        // The presenter decides whether the close tip is due; when it is not, no dialog is built.
        if (!detailPresenter.shouldShowCloseTip()) {
            return;
        }
        new flyme.support.v7.app.b.a_2(this).y(title).g(false)
                .v(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The owner deletes their own record; others delete with 0 when answers
                        // are closed and 1 otherwise. The screen then finishes and posts two
                        // events with the ask id.
                        if (detailPresenter.isSameOne()) {
                            detailPresenter.deleteOwnRecord();
                        } else if (detailPresenter.isAnswerClosed()) {
                            detailPresenter.deleteRecord(0);
                        } else {
                            detailPresenter.deleteRecord(1);
                        }
                        finish();
                        EventBus.getDefault().post(new DeleteRecordEvent("delete_record_success", detailPresenter.getAskId()));
                        EventBus.getDefault().post(new DeleteRecordNoticeEvent("delete_record_success", detailPresenter.getAskId()));
                    }
                }).c().show();
    }

    private void updateStatusView(int showState, int answers) {
        // The container is assigned in initView, so an earlier call only logs and returns.
        if (statusContainer == null) {
            Utils.log(TAG, "Error mEmptyFootViewContainer is null");
            return;
        }
        Utils.log(TAG, "show StatusView status =" + showState + " answers = " + answers);
        // Any answers remove the status area, and zero answers show the empty prompt for the given
        // state.
        if (answers == 0) {
            showEmptyStatus(showState);
        } else {
            removeStatusView();
        }
    }

    private void setSingleButtonMode(boolean showButton) {
        // The flag, the button's visibility and the navigation bar colour are updated together.
        this.singleButtonMode = showButton;
        if (showButton) {
            answerButton.setVisibility(View.VISIBLE);
        } else {
            answerButton.setVisibility(View.GONE);
        }
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), showButton);
    }

    /**
     * Intent extra keys written by actionStartWithImages; they reach the presenter with the other
     * extras.
     */
    private static final String EXTRA_PICTURES = "imgPath";

    private static final String EXTRA_FIRST_COMMIT = "firstCommit";

    public static void actionStartWithImages(Context context, int askId, String cagegotyTitle,
                                             int isFirstCommit, ArrayList<String> imgPaths) {
        Intent intent = createIntent(context, askId, cagegotyTitle);
        intent.putExtra(EXTRA_FIRST_COMMIT, isFirstCommit);
        intent.putStringArrayListExtra(EXTRA_PICTURES, imgPaths);
        context.startActivity(intent);
    }

    private void showEmptyStatus(int status) {
        statusContainer.setVisibility(View.VISIBLE);
        // A fresh prompt layout is inflated on each call. Owners get a prompt specific to the
        // question state, and others get the generic no-answer prompts.
        View view = getLayoutInflater().inflate(R.layout.no_answer_layout, null);
        TextView statusPrompt = view.findViewById(R.id.tv_no_answer_prompt);
        Utils.log(TAG, "addEmptyViewContent status =" + status);
        if (detailPresenter.isSameOne()) {
            fillStatusView(status, view, statusPrompt);
        } else {
            showNoAnswerStatus(status, view, statusPrompt);
        }
    }

    private void fillStatusView(int status, View view, TextView statusPrompt) {
        // Example: an owner's question in state 0 that has expired gets the styled expire tip,
        // while state -2 shows the audit-failure prompt in its own colour.
        switch (status) {
            case -1:
                statusPrompt.setText(R.string.auditing_prompt);
                break;
            case -2:
                statusPrompt.setText(R.string.audit_fail_prompt);
                statusPrompt.setTextColor(getResources().getColor(R.color.audit_fail_prompt_color));
                break;
            case 0:
                if (detailPresenter.isExpired()) {
                    showExpireTip(statusPrompt);
                } else {
                    statusPrompt.setText(R.string.sent_to_meizu_fans);
                }
                break;
            // This status turns the bottom button into "question again" and forces it visible,
            // with the button layout that updateButtonView may have hidden.
            case -3:
                statusPrompt.setText((R.string.stop_looking_answer));
                buttonLayout.setVisibility(View.VISIBLE);
                setSingleButtonMode(true);
                answerButton.setText(R.string.question_again);
                break;
            case 6:
                statusPrompt.setText(R.string.quesion_has_closed);
                break;
            default:
                // For an unlisted status the container is hidden here. The view added below stays
                // inside the hidden container and is not seen.
                removeStatusView();
                break;
        }
        // The new prompt replaces whatever the container held before.
        statusContainer.removeAllViews();
        statusContainer.addView(view);
    }

    private void showNoAnswerStatus(int status, View emptyLayoutStatusPrompt, TextView statusPrompt) {
        statusContainer.removeAllViews();
        statusContainer.addView(emptyLayoutStatusPrompt);

        // Status 12 hides the whole prompt layout, 6 shows the closed text, and any other status
        // shows the no-answer prompt.
        if (status == 12) {
            emptyLayoutStatusPrompt.setVisibility(View.GONE);
        } else if (status == 6) {
            statusPrompt.setText(R.string.quesion_has_closed);
        } else {
            statusPrompt.setText(R.string.no_people_answer_prompt);
        }
    }

    private void showExpireTip(TextView statusPrompt) {
        String value = getString(R.string.question_expire_tip);
        // The span end is the index of the first newline, so the resource must contain one. For
        // "Expired\nAsk again" the first 7 characters are enlarged 1.4 times and recoloured.
        int length = value.indexOf('\n');
        SpannableString ss = new SpannableString(value);
        ss.setSpan(new RelativeSizeSpan(1.4f), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_text_color_50)), 0, length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        statusPrompt.setText(ss);
    }

    @Override
    public void scrollToTop() {
        Utils.log(TAG, "scrollToTop");
        if (getListView() != null) {
            getListView().setSelection(getListView().getTop());
        }
    }

    @Override
    public void showTipDialog(String errorCode, String message) {
        // After the tip is shown, a "/v1/user/show" load event is sent through EventUtils.
        new TipDialog(this, errorCode, message, true).show();
        EventUtils.sendLoadEvent("/v1/user/show");
    }

    private List<HelpLessMenuInfo> buildCopyMenu(boolean canReport) {
        // Copy is always item 1 and Report is item 2; the long-press callbacks treat id 1 as copy
        // and any other id as report.
        List<HelpLessMenuInfo> menuInfos = new ArrayList<>();
        menuInfos.add(new HelpLessMenuInfo(getString(R.string.copy), 1, 0));
        if (canReport) {
            menuInfos.add(new HelpLessMenuInfo(getString(R.string.report), 2, 0));
        }
        return menuInfos;
    }

    @SuppressLint("StringFormatInvalid")
    private void updateDetailUI(HelpDetailInfo helpDetailInfo) {
        Utils.log(TAG, "updateDetailUI getUserForbidLevel =" + detailPresenter.getUserForbidLevel());
        // Level 3 shows its tip and returns before the loading view is cancelled, so the header is
        // not drawn.
        if (detailPresenter.getUserForbidLevel() == 3) {
            forbidTipHelper.showForbidTip(3);
            return;
        }

        Utils.log(TAG, "updateDetailUI helpDetailInfo =" + helpDetailInfo);
        // Checked after the forbid level, so a null header with level 3 still shows the tip.
        if (helpDetailInfo == null) {
            return;
        }

        cancelLoadingView();

        rootLayout.setVisibility(View.VISIBLE);
        ViewUtils.setSimpleDraweeImage(authorHeadView, helpDetailInfo.getHeadUrl());
        authorNameView.setText(helpDetailInfo.getAuthorName());
        machineView.setText(helpDetailInfo.getMachine());
        String time = Utils.formatTimeFootPrintType(getApplicationContext(), helpDetailInfo.getLastCreateTime());
        commitTimeView.setText(time);
        topicView.setText(helpDetailInfo.getTitle());
        // Content must be non-null here; empty content hides the description view rather than
        // showing a blank line.
        if (helpDetailInfo.getContent().isEmpty()) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(helpDetailInfo.getContent());
        }
        // Thumbnails come from the header data and the full image URLs from the presenter, so both
        // must describe the same images.
        imageGroupWidget.setThumbnails(getApplicationContext(), helpDetailInfo.getImageThumbUrls(), detailPresenter.getImageUrls());
        answerMoreView.setText(getString(R.string.total_answer_num, String.valueOf(helpDetailInfo.getAnswers())));
        // The button is set before the status view because fillStatusView's -3 case overrides the
        // button text and visibility chosen here.
        updateButtonView(detailPresenter.canAnswer(), detailPresenter.isSameOne(),
                detailPresenter.isReplied(), detailPresenter.isExpired());

        updateStatusView(helpDetailInfo.getShowState(), helpDetailInfo.getAnswers());
        // Delete visibility is set again on every load, which covers a menu that was created
        // before the ownership was known.
        if (detailPresenter.isSameOne()) {
            if (optionsMenu != null) {
                optionsMenu.findItem(MENU_ID_HELP_DETAIL_DELETE).setVisible(true);
            }
        } else if (optionsMenu != null) {
            optionsMenu.findItem(MENU_ID_HELP_DETAIL_DELETE).setVisible(false);
        }
    }

    @Override
    public void updateAnswerUI(ArrayList<DataSupportBase> mResponseData, int answers) {
        Utils.log(TAG, "updateAnswerUI answerInfos.size() =" + mResponseData.size());
        // Rows are handed straight to the base updateUI, so this path skips this class's
        // scroll-to-top and answer-count refresh.
        if (answers > 0) {
            removeStatusView();
        }
        super.updateUI(mResponseData);
    }
}
