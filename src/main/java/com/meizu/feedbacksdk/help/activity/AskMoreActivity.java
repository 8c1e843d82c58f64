/*
 * Shows the follow-up thread of one question in a recycler list and lets the user type a text
 * answer, send it, or pick one image from the gallery. AskMorePresenter is built from the intent
 * extras and does the loading, sending and adopting. It calls back into updateUI, showAdopted,
 * showSensitiveDialog, showAnswerSent and scrollToBottom. Unsent text is saved with its question
 * id on back press and restored in bindViews only for the same question. bindViews needs
 * answerLimit and draftPrefs from initVariables and a presenter from initPresenter, because
 * restoreDraft and the text watcher read them.
 */
package com.meizu.feedbacksdk.help.activity;

import com.meizu.feedbacksdk.framework.base.adapter.RecyclerQuickAdapter;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.help.adapter.AskMoreAdapter;
import com.meizu.feedbacksdk.help.presenter.AnswerPresenter;
import com.meizu.feedbacksdk.help.presenter.AskMorePresenter;
import com.meizu.feedbacksdk.help.view.AnswerView;
import com.meizu.feedbacksdk.help.view.AskMoreView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseRecyclerActivity;
import com.meizu.feedbacksdk.framework.widget.NetErrorTips;
import com.meizu.feedbacksdk.help.entity.AskMoreInfo;
import com.meizu.feedbacksdk.utils.FeedbackDialogUtils;
import com.meizu.feedbacksdk.utils.NewNavigationBarUtils;
import com.meizu.feedbacksdk.utils.Utils;

import java.util.List;

public class AskMoreActivity extends BaseRecyclerActivity implements View.OnLayoutChangeListener, AskMoreView, AnswerView {

    private static final String TAG = "AskMoreActivity";
    /**
     * Read from the resources in initVariables, before the views that use it are bound.
     */
    private int answerLimit;
    /**
     * Drives the thread. It sends answers, handles picked images, gives the ask id used to match
     * drafts, and reports whether and how the answer was adopted.
     */
    private AskMorePresenter presenter;
    private View answerInputLayout;
    private View adoptTip;
    private EditText commentEditText;
    private TextView limitText;
    private ImageButton sendButton;
    private ImageView addImageButton;
    /**
     * Kept only so it can be handed to presenter.adoptAnswer when the user confirms adoption.
     */
    private AnswerPresenter answerPresenter;
    private FeedbackDialogUtils dialogUtils;
    private AskMoreAdapter adapter;
    /**
     * Holds a single draft, the keys answer_content and ask_id, so saving a draft for one question
     * overwrites the draft of any other.
     */
    private SharedPreferences draftPrefs;
    private Menu optionsMenu;
    /**
     * One third of the display height, for example 640 on a 1920-pixel screen; onLayoutChange
     * treats a height jump larger than this as the keyboard opening or closing.
     */
    private int screenThreshold;
    private View rootView;

    /**
     * The extras are read back by AskMorePresenter from getIntent().getExtras(); initialAdopt
     * travels under the key show_adopt.
     */
    public static void startAskMore(Context context, int askId, String categoryName, int initialAdopt) {
        Intent intent = new Intent(context, AskMoreActivity.class);
        intent.putExtra("ask_id", askId);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("show_adopt", initialAdopt);
        context.startActivity(intent);
    }

    /**
     * Like startAskMore, but it also passes the answer id and the same_one flag taken from
     * askMoreNewAnswer.
     */
    public static void startAskMoreWithAnswer(Context context, int askId, int answerId, String categoryName, int showAdopt, boolean askMoreNewAnswer) {
        Intent intent = new Intent(context, AskMoreActivity.class);
        intent.putExtra("ask_id", askId);
        intent.putExtra("answer_id", answerId);
        intent.putExtra("category_name", categoryName);
        intent.putExtra("same_one", askMoreNewAnswer);
        intent.putExtra("show_adopt", showAdopt);
        context.startActivity(intent);
    }

    private void checkSendEnable() {
        // Trimming means input made only of spaces or newlines keeps the send button disabled.
        if (commentEditText.getText().toString().trim().length() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    /**
     * Shows the remaining character count only within the last 150 characters before the limit.
     * With a limit of 500, 400 typed characters give remaining 100, which is shown, and 350
     * characters hide the counter. Any length past the limit makes remaining negative and also
     * hides it.
     */
    private void updateCommentLimit() {
        int length = commentEditText.getText().toString().length();
        int remaining = answerLimit - length;

        if (length > answerLimit - 150 && remaining >= 0) {
            limitText.setVisibility(View.VISIBLE);
            limitText.setText(String.valueOf(remaining));
        } else {
            limitText.setVisibility(View.GONE);
        }
    }

    private void bindViews() {
        answerInputLayout = findViewById(R.id.answer_input_layout);
        adoptTip = findViewById(R.id.adopt_tip);
        limitText = (TextView) findViewById(R.id.tv_limit);
        commentEditText = (EditText) findViewById(R.id.comment_edit_text);
        sendButton = (ImageButton) findViewById(R.id.send_msg);
        addImageButton = (ImageView) findViewById(R.id.iv_add_image);
        // Runs after every edit, including the programmatic setText calls from restoreDraft,
        // clearCommentInput and the sensitive-content dialog, so the button and the counter always
        // follow the field.
        commentEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                AskMoreActivity.this.checkSendEnable();
                AskMoreActivity.this.updateCommentLimit();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        restoreDraft();
        // Recomputed after the draft is restored, so a restored non-blank draft starts with send
        // enabled.
        checkSendEnable();
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AskMoreActivity.this.commentEditText != null) {
                    String commentText = AskMoreActivity.this.commentEditText.getText().toString();
                    Utils.log(AskMoreActivity.TAG, "comment text =" + commentText);
                    AskMoreActivity.this.presenter.sendAnswer(commentText);
                }
                // Clears the field right after the text is handed to the presenter, so a later
                // saveDraft does not store text that was already sent.
                AskMoreActivity.this.clearCommentInput();
            }
        });
        addImageButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AskMoreActivity.this.openGallery();
            }
        });
    }

    private void restoreDraft() {
        if (draftPrefs == null) {
            return;
        }
        if (commentEditText == null) {
            return;
        }
        // Returns -1 when no draft was ever saved, so normally no text is restored.
        int draftAskId = draftPrefs.getInt("ask_id", -1);
        if (draftAskId == presenter.getAskId()) {
            // The draft is trimmed on restore; saveDraft stores it untrimmed.
            commentEditText.setText(draftPrefs.getString("answer_content", "").trim());
        }
    }

    private void saveDraft() {
        if (draftPrefs == null) {
            return;
        }
        if (commentEditText == null) {
            return;
        }
        SharedPreferences.Editor editor = draftPrefs.edit();
        // Saves the current text even when it is empty, which replaces any older draft for this
        // question with nothing.
        editor.putString("answer_content", commentEditText.getText().toString());
        editor.putInt("ask_id", presenter.getAskId());
        editor.apply();
    }

    public RecyclerQuickAdapter createAdapter() {
        // Starts with no items; updateUI fills it through replaceAll once data arrives.
        this.adapter = new AskMoreAdapter((List) null, presenter);
        return this.adapter;
    }

    public int getListLayoutContainerID() {
        return R.layout.ask_more_layout_container;
    }

    public void initAfterBaseActivityOnCreate() {
        super.initAfterBaseActivityOnCreate();
        getWindow().setBackgroundDrawable(null);
    }

    public BaseListPresenter initPresenter() {
        // Both presenters get this activity as context and as their view; the base class then uses
        // only presenter as the list presenter.
        this.answerPresenter = new AnswerPresenter(this, this);
        this.presenter = new AskMorePresenter(this, this, getIntent().getExtras());
        setBasePresenter(presenter);
        return presenter;
    }

    public void initVariables() {
        initMzAccount(true);
        answerLimit = getResources().getInteger(R.integer.ask_more_input_limit);
        setPageName("page_ask_more_activity");
        // Paired with DataManager detach in onDestroy.
        DataManager.getInstance().attach();
        draftPrefs = getSharedPreferences("answer_draft", Context.MODE_PRIVATE);
        // Height is read once here, so the threshold is not recomputed later.
        screenThreshold = getWindowManager().getDefaultDisplay().getHeight() / 3;
    }

    public void initView() {
        rootView = findViewById(R.id.ask_more_root);
        bindViews();
        initLoadingView();
        // Created once and reused for the adopt confirmation; showSensitiveDialog builds its own
        // instance instead.
        if (dialogUtils == null) {
            dialogUtils = new FeedbackDialogUtils(this);
        }
        removeItemDecoration();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utils.log(TAG, "onActivityResult data =" + data);
        // Request code 0 is the gallery request from openGallery; other codes go to the base
        // class. A picked image reaches the presenter only with RESULT_OK and non-null data.
        if (requestCode != 0) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null && resultCode == Activity.RESULT_OK) {
            presenter.onImagePicked(data);
        } else {
            Utils.log(TAG, "Error onActivityResult resultCode =" + resultCode);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling, while the edit field still holds the typed text.
        saveDraft();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The adopt item, id 1, is added only when the presenter allows adoption, and optionsMenu
        // is stored only then, so showAdopted skips hiding it otherwise.
        if (presenter.canAdopt()) {
            optionsMenu = menu;
            menu.add(0, 1, 0, R.string.adopt).setShowAsAction(2);
        }
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        DataManager.getInstance().detach();
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A large change of the root view's height means the soft keyboard was shown or hidden.
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > screenThreshold) {
            Utils.log(TAG, "监听到软件盘开启");
            scrollToBottom();
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > screenThreshold) {
            Utils.log(TAG, "监听到软件盘关闭");
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // The positive listener is set again before each showing; confirming hands
                // answerPresenter to the presenter to adopt the answer.
                dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.log(AskMoreActivity.TAG, "onClick position =" + which);
                        AskMoreActivity.this.presenter.adoptAnswer(AskMoreActivity.this.answerPresenter);
                    }
                });
                dialogUtils.showDialog(R.string.adopt_dialog_title, R.string.confirm, R.string.cancel);
                break;
            case 16908332:
                onBackPressed();
                break;
        }
        return true;
    }

    protected void onResume() {
        super.onResume();
        rootView.addOnLayoutChangeListener(this);
    }

    public void onTokenGetSuccess() {
        super.onTokenGetSuccess();
        Utils.log(TAG, "onTokenGetSuccess requestData");
        // Data is requested only after an account token is available.
        presenter.requestData();
    }

    private void openGallery() {
        try {
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            // Targets one specific gallery activity; if it is not installed,
            // ActivityNotFoundException is caught below and the add-image tap does nothing.
            intent.setComponent(new ComponentName("com.meizu.media.gallery", "com.meizu.media.gallery.AlbumManagerActivity"));
            intent.addCategory("android.intent.category.OPENABLE");
            intent.putExtra("no-rotate", true);
            intent.putExtra("gallery-multi-select", true);
            intent.setType("image/*");
            intent.putExtra("filesLimit", 1);
            intent.addFlags(524288);
            // Request code 0 must match the check in onActivityResult.
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void clearCommentInput() {
        if (commentEditText != null) {
            commentEditText.setText("");
        }
    }

    @Override
    public void scrollToBottom() {
        Utils.log(TAG, "scrollToBottom");
        if (getRecyclerView() != null) {
            // Integer.MAX_VALUE makes the list scroll as far down as its content allows.
            getRecyclerView().scrollBy(0, Integer.MAX_VALUE);
        }
    }

    @Override
    public void showAdopted() {
        // Marks the adoption in the presenter, then replaces the input area with the adopted tip
        // and hides the adopt menu item so it cannot be used twice.
        presenter.setAdopted();
        answerInputLayout.setVisibility(View.GONE);
        adoptTip.setVisibility(View.VISIBLE);
        if (optionsMenu != null) {
            optionsMenu.findItem(1).setVisible(false);
        }
    }

    @Override
    public void updateUI(List<AskMoreInfo> list, Boolean showAdopt) {
        cancelLoadingView();
        if (adapter != null) {
            Log.d(TAG, "updateAskMorelUI  =" + list);
            adapter.replaceAll(list);
        }
        if (showAdopt) {
            answerInputLayout.setVisibility(View.VISIBLE);
        } else {
            answerInputLayout.setVisibility(View.GONE);
        }
        NewNavigationBarUtils.setWhiteNavigationBarColor(getWindow(), showAdopt);
        if (presenter.getAdoptState() == 1 || presenter.getAdoptState() == 3) {
            adoptTip.setVisibility(View.VISIBLE);
        } else {
            adoptTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSensitiveDialog(final String content) {
        // Uses a local dialog helper so the adopt listener set on the field instance is not
        // replaced. Its positive button, re-edit, puts the rejected content back into the input.
        FeedbackDialogUtils dialogUtils = new FeedbackDialogUtils(this);
        dialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Utils.log(AskMoreActivity.TAG, "onClick position =" + which);
                if (AskMoreActivity.this.commentEditText != null) {
                    AskMoreActivity.this.commentEditText.setText(content);
                }
            }
        });
        dialogUtils.showDialog(R.string.sensitive_dialog_title, R.string.re_edit, R.string.cancel);
    }

    @Override
    public void showAnswerSent() {
        // Shown as a short tip once the presenter reports the answer was sent.
        NetErrorTips.show(this, getString(R.string.answer_has_sent_tip), Toast.LENGTH_SHORT);
    }
}
