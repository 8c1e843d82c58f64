/*
 * Runs the form for asking a help question: summary, details, contact and optional images, with a
 * category label chosen in another screen. onCreate wires the views to a HelpQuestionPresenter,
 * which holds the image list, label and extras; user input flows through the validation in
 * submitQuestion into presenter.submit. The presenter answers through the QuestionAskView
 * callbacks (onSubmitSuccess, onSubmitFail, showResubmitTip, onAnswerCountChecked,
 * startUploadService). When the intent sets is_question_again, the form is pre-filled from the
 * extras, the menu's Submit item is enabled only once something differs from them, and a server
 * answer-count check runs before submitting.
 */
package com.meizu.feedbacksdk.help.activity;

import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.event.FinishEvent;
import com.meizu.feedbacksdk.help.event.SubmitSuccessEvent;
import com.meizu.feedbacksdk.help.presenter.HelpQuestionPresenter;
import com.meizu.feedbacksdk.help.view.QuestionAskView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.fck.FckCategoryActivity;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.ImageAddPicGridView;
import com.meizu.feedbacksdk.framework.widget.LabelCategoryWidget;
import com.meizu.feedbacksdk.help.entity.HelpSubmitInfo;
import com.meizu.feedbacksdk.service.UploadFileService;
import com.meizu.feedbacksdk.utils.AntiShakeUtils;
import com.meizu.feedbacksdk.utils.FeedbackDialogUtils;
import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.ViewUtils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import org.greenrobot.eventbus.EventBus;
import com.orhanobut.hawk.Hawk;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnLayoutChangeListener with an empty callback; the QuestionAskView methods are the
 * ones the presenter drives.
 */
public class QuestionAskActivity extends BaseActivity implements View.OnLayoutChangeListener, QuestionAskView {

    private static final String TAG = "QuestionAskActivity";

    private EditText summaryEditText;
    private EditText contentEditText;
    private EditText contactEditText;
    private TextView summaryLimitText;
    private TextView contentLimitText;
    private TextView summaryLimitHintText;
    private ScrollView scrollView;

    /**
     * Null until onCreateOptionsMenu runs, which happens after onCreate, so updateSubmitMenu
     * returns early for changes made during creation.
     */
    private MenuItem submitMenuItem;

    private ImageAddPicGridView imageGridView;
    private LabelCategoryWidget categoryWidget;
    /**
     * One shared dialog helper; each show method replaces its positive listener just before
     * showing, so the listener set last decides what the confirm button does.
     */
    private FeedbackDialogUtils dialogUtils;
    /**
     * Read once from the launch extras; onNewIntent does not change it.
     */
    private boolean questionAgain = false;
    private HelpQuestionPresenter presenter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, QuestionAskActivity.class);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Bundle extras) {
        Intent intent = new Intent(context, QuestionAskActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Must run before initView, because the grid and category widget read the presenter's image
     * list and label. DataManager.init here is paired with release in onDestroy.
     */
    private void initVariables() {
        initMzAccount(true);
        DataManager.getInstance().init();
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            questionAgain = extras.getBoolean("is_question_again");
        }
        // The activity is passed both as the context and as the QuestionAskView that receives
        // results.
        presenter = new HelpQuestionPresenter(this,this);
        presenter.setExtras(extras);
        setBasePresenter(presenter);
        presenter.init();
        Utils.log(TAG, "initVariables getImageInfoList().size  ="+ presenter.getImageInfoList().size());
        if (dialogUtils == null) {
            dialogUtils = new FeedbackDialogUtils(this);
        }
    }

    private void initView() {
        initEditTexts();
        initAddImage();
        initCategory();
    }

    private void initAddImage() {
        imageGridView = (ImageAddPicGridView) findViewById(R.id.help_image_gridview);
        Utils.log(TAG, "initAddImage....."+presenter.getImageInfoList() );
        imageGridView.bindImageList(presenter.getImageInfoList());
        imageGridView.setUpdateImageListener(new ImageAddPicGridView.UpdateImageListener() {
            @Override
            public void onImagesUpdated() {
                updateSubmitMenu();
            }
        });
    }

    private void initEditTexts() {
        summaryEditText = (EditText) findViewById(R.id.help_summary_editText);
        contentEditText = (EditText) findViewById(R.id.help_contents_editText);
        contactEditText = (EditText) findViewById(R.id.contact_information_editText);
        scrollView = (ScrollView) findViewById(R.id.feedback_scroll);

        summaryLimitText = (TextView) findViewById(R.id.input_limit_summary);
        summaryLimitHintText = (TextView) findViewById(R.id.input_limit_summary_hint);
        contentLimitText = (TextView) findViewById(R.id.input_content_limit);

        // Hint names the 10-character minimum that submitQuestion enforces on the trimmed summary.
        summaryLimitHintText.setText(getString(R.string.input_limit_hint, String.valueOf(10)));

        // Caps the raw summary at 54 characters, matching the maximum shown in the counter; the
        // filter also applies to text put in by setText, so a longer pre-filled title is cut.
        summaryEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(54),
        });

        summaryEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading or trailing spaces don't count toward the
                // 10-character minimum.
                String summaryStr = summaryEditText.getText().toString().trim();
                updateSummaryLimit(summaryStr.length());
                updateSubmitMenu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contentEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(240),
        });

        contentEditText.addTextChangedListener(new TextWatcher() {
            // Captured once when the watcher is built, so the counter can return to its original
            // colour after turning red at the limit.
            private final ColorStateList defaultLimitColors = contentLimitText.getTextColors();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the trimmed length while the filter caps raw characters, so 240
                // characters ending in spaces show fewer than 240 and stay in the default colour.
                String contentStr = contentEditText.getText().toString().trim();
                updateSubmitMenu();
                if (contentStr.length() <= 0) {
                    contentLimitText.setVisibility(View.INVISIBLE);
                } else {
                    contentLimitText.setVisibility(View.VISIBLE);
                    contentLimitText.setText(contentStr.length() + "/" + 240);
                    if (contentStr.length() == 240) {
                        contentLimitText.setTextColor(getResources().getColor(R.color.color_text_red));
                    } else {
                        contentLimitText.setTextColor(defaultLimitColors);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Contact text takes part in the change check, so edits here can enable or disable Submit.
        contactEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitMenu();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initCategory() {
        categoryWidget = (LabelCategoryWidget) findViewById(R.id.label_category_widget);
        categoryWidget.setLabel(presenter.getLabel());
        categoryWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean passed to FckCategoryActivity comes back as a new intent handled in
                // onNewIntent, where the label is refreshed.
                FckCategoryActivity.actionStart(QuestionAskActivity.this,true);
            }
        });
    }

    /**
     * Compares the current trimmed fields with the extras the form was pre-filled from;
     * String.equals returns false for a missing key, so any text counts as changed then. Extras
     * must be non-null, which holds in question-again mode, the only mode that calls this.
     */
    private boolean isContentChanged() {
        Bundle extras = getIntent().getExtras();
        String summaryStr = summaryEditText.getText().toString().trim();
        String contentStr = contentEditText.getText().toString().trim();
        String contactStr = contactEditText.getText().toString().trim();

        boolean contentChanged = !summaryStr.equals(extras.getString("question_title"))
                || !contentStr.equals(extras.getString("question_content"))
                || !contactStr.equals(extras.getString("asker_contact"));

        List list = presenter.getImageInfoList();
        // More than one image entry counts as a change: an unchanged title with two entries
        // returns true, one with a single entry returns false.
        boolean imageChanged = list != null && list.size() > 1;

        return contentChanged || imageChanged;
    }

    /**
     * Runs after initView because resetQuestionContent writes into the EditTexts created there.
     */
    private void handleIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Utils.log(TAG, "Error bundle is null");
            return;
        }
        if (questionAgain) {
            resetQuestionContent(bundle);
        }
    }

    private void showSubmitConfirmDialog() {
        dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Drops repeat taps that come too fast, so one confirmation starts only one
                // submit.
                if (AntiShakeUtils.isBlockClick()) {
                    return;
                }
                submit();
            }
        });
        dialogUtils.showDialog(getString(R.string.remind_gprs), getString(R.string.submit_cancel), getString(R.string.confirm));
    }

    private void updateSubmitMenu() {
        // Outside question-again mode the Submit item is never disabled or recoloured; it keeps
        // its default state. The single | evaluates both sides, which is harmless here.
        if (submitMenuItem == null | !questionAgain) {
            return;
        }

        int enableColor = 0;
        // Enabled items get the coral title and disabled ones a faint grey; the colour is applied
        // as a span over the whole current title.
        if (isContentChanged() && submitMenuItem != null) {
            enableColor = getResources().getColor(R.color.mz_theme_color_coral);
            submitMenuItem.setEnabled(true);
        } else if (submitMenuItem != null) {
            enableColor = getResources().getColor(R.color.black_text_color_10);
            submitMenuItem.setEnabled(false);
        }

        if (submitMenuItem != null) {
            CharSequence cs = submitMenuItem.getTitle();
            SpannableStringBuilder builder = new SpannableStringBuilder(cs);
            ForegroundColorSpan span = new ForegroundColorSpan(enableColor);
            builder.setSpan(span, 0, cs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            submitMenuItem.setTitle(builder);
        }
    }

    private void showNetSetDialog() {
        dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (AntiShakeUtils.isBlockClick()) {
                    return;
                }

                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        dialogUtils.showDialog(getString(R.string.mz_wif_setting_dialog_message), getString(R.string.cancel), getString(R.string.set_network));
    }

    private void submit() {
        Utils.log(TAG, "submit");
        hideSoftInputWindow();
        // Shows a loading dialog with a 7000L duration argument before the request;
        // onSubmitSuccess, onSubmitFail or showResubmitTip later hide it.
        dialogUtils.showFeedbackLoadingDialog(R.string.submitting, 7000L);
        String contents = contentEditText.getText() != null ? contentEditText.getText().toString().trim() : "";
        String contactInfo = contactEditText.getText() != null ? contactEditText.getText().toString().trim() : "";

        HelpSubmitInfo info = new HelpSubmitInfo();
        info.setTitle(summaryEditText.getText().toString().trim());
        info.setContent(contents);
        info.setContact(contactInfo);
        // Result comes back asynchronously through one of the QuestionAskView callbacks, not
        // through a return value.
        presenter.submit(this,info);
        UsageStatsUtils.onEvent("click_help_question_submit", TAG);
    }

    /**
     * Zero length hides both labels; 1 to 9 shows only the minimum hint; 10 or more shows only the
     * counter. For example 7 shows the hint, 12 shows "12/54".
     */
    private void updateSummaryLimit(int textLength) {
        if (textLength <= 0) {
            summaryLimitText.setVisibility(View.GONE);
            summaryLimitHintText.setVisibility(View.GONE);
        } else {
            // Sets the counter text on every non-empty change, even below 10 where it is then
            // hidden again, so it is already current when it appears.
            setLimitText(summaryLimitText, textLength, 54);
            if (textLength < 10) {
                summaryLimitHintText.setVisibility(View.VISIBLE);
                summaryLimitText.setVisibility(View.GONE);
            } else {
                summaryLimitHintText.setVisibility(View.GONE);
                summaryLimitText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Scrolls to the top, focuses the summary, places the caret at the trimmed length and opens
     * the keyboard, so the user lands on the field that failed the 10-character check.
     */
    private void showSummaryError(int textLength) {
        Utils.log(TAG, "updateSummaryUi");
        summaryLimitHintText.setVisibility(View.VISIBLE);
        summaryLimitText.setVisibility(View.GONE);
        scrollView.scrollTo(0, 0);
        summaryEditText.setFocusable(true);
        summaryEditText.setFocusableInTouchMode(true);
        summaryEditText.requestFocus();
        summaryEditText.setSelection(textLength);
        ViewUtils.showKeyboard(this, summaryEditText);
    }

    @Override
    public void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.x(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);

        // Result of picking images for the image grid
        if (requestCode == 3) {
            Utils.log(TAG, "addImage resultCode : " + resultCode);
            if (resultIntent == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            // Adds the picks, then refreshes the grid; the grid's update listener calls
            // updateSubmitMenu.
            imageGridView.addPickedImages(mContext, resultIntent);
            imageGridView.updateImageList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creation order matters: the layout must exist before the views are looked up, and the
        // presenter must exist before initView reads its data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_ask);
        initActionBar();
        initVariables();
        initView();
        handleIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        submitMenuItem = menu.add(Menu.NONE, 1, 0, R.string.submit);
        submitMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // First point where the item exists, so the initial enabled state and colour are applied
        // here.
        updateSubmitMenu();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataManager.getInstance().release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Utils.log(TAG,"onNewIntent intent= "+intent);
        // getIntent still returns the launch intent, so isContentChanged and the answered-question
        // dialog keep reading the original extras; only the presenter and label see the new ones.
        presenter.setExtras(intent.getExtras());
        if (categoryWidget != null){
            categoryWidget.setLabel(presenter.getLabel());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem id) {
        switch (id.getItemId()) {
            // Item id 1 is the one given to the Submit item in onCreateOptionsMenu.
            case 1:
                handleSubmitClick();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs after onCreate, so a saved contact overwrites the asker_contact that
     * resetQuestionContent filled in; the contact watcher then updates the Submit item.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Hawk.isBuilt()) {
            if (Hawk.contains("help_contact")) {
                String contactInfo = (String) HawkUtils.get("help_contact");
                if (contactInfo != null) {
                    contactEditText.setText(contactInfo);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the contact on every stop, including an empty string, which later replaces the
        // field on the next onStart.
        if (contactEditText != null && contactEditText.getText() != null) {
            HawkUtils.put("help_contact", contactEditText.getText().toString());
        }
    }

    @Override
    public void onSubmitFail() {
        dialogUtils.hideFeedbackLoadingDialog();
        showSubmitFailedDialog();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }

    public void showSubmitFailedDialog() {
        Utils.DebugLog(TAG, "showSubmitFailedDialog");
        dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retrying goes through handleSubmitClick, so every check, including the
                // answer-count check in question-again mode, runs again.
                handleSubmitClick();
            }
        });
        dialogUtils.showDialog(getString(R.string.submit_fail_title), getString(R.string.cancel), getString(R.string.submit_agian));
    }

    @Override
    public void startUploadService(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, UploadFileService.class);
        intent.setAction("com.meizu.feedback.service.UploadFileService");
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * In question-again mode the presenter first asks for the existing answer count and replies
     * through onAnswerCountChecked, which then calls submitQuestion or shows the answered dialog.
     */
    private void handleSubmitClick() {
        if (questionAgain) {
            presenter.checkQuestionAgain();
        } else {
            submitQuestion();
        }
    }

    /**
     * Checks run in order and stop at the first failure: summary at least 10 trimmed characters, a
     * chosen label (id above 0), the anti-shake guard, then network. No network opens the settings
     * dialog, a mobile network asks for confirmation first, and any other connection submits at
     * once.
     */
    private void submitQuestion() {
        Utils.log(TAG, "submitQuestion......");
        String summaryText = summaryEditText.getText().toString().trim();
        int textLength = summaryText.length();
        if (textLength < 10) {
            showSummaryError(textLength);
            return;
        }
        if (presenter.getLabelId()<=0) {
            categoryWidget.showPlaceholder(getString(R.string.get_question_label));
            // Scrolls to the bottom so the category widget showing its placeholder is in view.
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            return;
        }

        if (AntiShakeUtils.isSubmitFast()) {
            Utils.log(TAG, "isSubmitFast......");
            return;
        }

        if (!NetWorkUtils.isNetworkAvailable(QuestionAskActivity.this)) {
            Utils.log(TAG, "isNetworkAvailable true");
            showNetSetDialog();
        } else if (NetWorkUtils.isMobileNetwork(QuestionAskActivity.this)) {
            Utils.log(TAG, "isMobileNetwork true");
            showSubmitConfirmDialog();
        } else {
            submit();
        }
    }

    @Override
    public void onAnswerCountChecked(int count) {
        if (count > 0){
            showSearchHasQuestionDialog();
        }else {
            submitQuestion();
        }
    }

    @Override
    public void onSubmitSuccess(Bundle bundle) {
        // Posts FinishEvent before the detail screen starts; SubmitSuccessEvent follows once the
        // loading dialog is hidden.
        EventBus.getDefault().post(new FinishEvent());
        dialogUtils.hideFeedbackLoadingDialog();
        EventBus.getDefault().post(new SubmitSuccessEvent());
        ArrayList<String> filesPaths = bundle.getStringArrayList("images_path_list");
        String questionId = bundle.getString("question_id","");
        String appName = bundle.getString("app_name","");
        String firstCommit = bundle.getString("firstCommit","");
        // question_id and firstCommit must hold integer text; Integer.valueOf throws
        // NumberFormatException on the empty default.
        HelpDetailActivity.actionStartWithImages(this,Integer.valueOf(questionId),appName,Integer.valueOf(firstCommit),filesPaths);
        finish();
    }

    @Override
    public void showResubmitTip() {
        dialogUtils.hideFeedbackLoadingDialog();
        new AlertDialog.Builder(this)
                .y(getString(R.string.resubmit_tip))
                .v(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Null check guards the dismiss call; the submission itself is not
                                // retried from this dialog.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        }).c().show();
    }

    private void showSearchHasQuestionDialog() {
        new AlertDialog.Builder(this)
                .y(getString(R.string.has_answer_tip))
                .v(getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Reads the launch extras, which hold ask_id and category_name in
                                // question-again mode, the only path that reaches this dialog.
                                Bundle bundle = getIntent().getExtras();
                                int askId = bundle.getInt("ask_id");
                                String categoryName = bundle.getString("category_name");
                                HelpDetailActivity.actionStart(QuestionAskActivity.this, askId, categoryName);
                            }
                        }).c().show();
    }

    /**
     * Shared formatter for the summary counter; it always makes the view visible, and callers hide
     * it afterwards when needed.
     */
    private void setLimitText(TextView limitTxtView, int length, int lengthMax) {
        limitTxtView.setVisibility(View.VISIBLE);
        limitTxtView.setText(length + "/" + lengthMax);
    }

    /**
     * Each setText fires its field's watcher, so counters and the Submit item update as the saved
     * question is restored; the contact may later be replaced in onStart.
     */
    private void resetQuestionContent(Bundle bundle) {
        Utils.log(TAG, "resetQuestionContent");

        String questionTitle = bundle.getString("question_title");
        String questionContent = bundle.getString("question_content");
        String askContact = bundle.getString("asker_contact");
        Utils.log(TAG, " questionTitle = " + questionTitle + " questionContent =" + questionContent + " askContact = " + askContact);
        summaryEditText.setText(questionTitle);
        contentEditText.setText(questionContent);
        contactEditText.setText(askContact);
    }
}
