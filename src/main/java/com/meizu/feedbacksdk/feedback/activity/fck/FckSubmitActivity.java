package com.meizu.feedbacksdk.feedback.activity.fck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.db.DraftDbHelper;
import com.meizu.feedbacksdk.feedback.entity.fck.DraftInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;
import com.meizu.feedbacksdk.feedback.event.DraftChangeEvent;
import com.meizu.feedbacksdk.feedback.event.FeedbackRefreshEvent;
import com.meizu.feedbacksdk.feedback.presenter.fck.FckSubmitPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.ImageAddPicGridView;
import com.meizu.feedbacksdk.service.UploadFileService;
import com.meizu.feedbacksdk.utils.FeedbackDialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The feedback form of a category: what happened, pictures, a label, whether to send the system
 * log, and a contact. Leaving it with text unsent keeps a draft; a draft opened from the drafts box
 * ("flag" draft, "draft") fills it again.
 */
public class FckSubmitActivity extends BaseActivity implements FckSubmitPresenter.SubmitView {
    private static final int REQUEST_LABEL_CODE = 110;
    /** The request code the picture grid opens the gallery with. */
    private static final int REQUEST_PICTURES = 3;
    private EditText mContent;
    private EditText mContact;
    private TextView mLabel;
    private CheckBox mUploadLog;
    private ImageAddPicGridView mPictures;
    private FckSubmitPresenter mPresenter;
    private FeedbackDialogUtils mDialogUtils;
    private final DraftDbHelper mDraftDbHelper = new DraftDbHelper();
    private DraftInfo mDraft;
    private int mCategoryId;
    private boolean mSent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initActionBar();
        setContentView(R.layout.fck_submit_layout);
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        mPresenter = new FckSubmitPresenter(this, this, extras);
        setBasePresenter(mPresenter);
        mDialogUtils = new FeedbackDialogUtils(this);
        setPageName("page_submit_activity");
        mContent = (EditText) findViewById(R.id.et_content);
        mContact = (EditText) findViewById(R.id.et_contact);
        mLabel = (TextView) findViewById(R.id.label);
        mUploadLog = (CheckBox) findViewById(R.id.cb_upload_log);
        mPictures = (ImageAddPicGridView) findViewById(R.id.help_image_gridview);
        mPictures.bindImageList(new ArrayList<ImageInfo>());
        mCategoryId = extras.getInt("category_id");
        mUploadLog.setChecked(extras.getInt("is_log") == 1);
        mLabel.setText(extras.getString("label_title"));
        mLabel.setOnClickListener(v -> FckLabelActivity.actionStartForResult(this, REQUEST_LABEL_CODE));
        if ("draft".equals(extras.getString("flag"))) {
            restoreDraft((DraftInfo) extras.getSerializable("draft"));
        }
        findViewById(R.id.bt_button_widget).setOnClickListener(v -> submit());
        initMzAccount(true);
    }

    private void restoreDraft(DraftInfo draft) {
        mDraft = draft;
        mContent.setText(draft.getContent());
        mContact.setText(draft.getContact());
        mLabel.setText(draft.getTitle());
        mUploadLog.setChecked(draft.getNeedLog() == 1);
        mCategoryId = draft.getCategoryId();
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.fck_content_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        hideSoftInputWindow();
        mDialogUtils.showFeedbackLoadingDialog(R.string.submitting, 7000);
        ArrayList<String> paths = new ArrayList<>();
        for (ImageInfo picture : mPictures.getImageInfoList()) {
            if (picture.getType() != 1 && picture.getNameWithPath() != null) {
                paths.add(picture.getNameWithPath());
            }
        }
        mPresenter.submit(content, mContact.getText().toString().trim(), mCategoryId, mUploadLog.isChecked(), paths);
    }

    @Override
    public void startUploadService(Bundle bundle) {
        mSent = true;
        if (mDraft != null) {
            mDraftDbHelper.deleteDraft(mDraft);
            EventBus.getDefault().post(new DraftChangeEvent("change_draft"));
        }
        Intent upload = new Intent(this, UploadFileService.class);
        upload.putExtras(bundle);
        startService(upload);
        mDialogUtils.hideFeedbackLoadingDialog();
        EventBus.getDefault().post(new FeedbackRefreshEvent(1));
        Intent intent = new Intent(this, MyFeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("commit", true);
        intent.putExtra("title", getString(R.string.my_opinion_feedback));
        intent.putExtra("type", 2);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onNetError() {
        mDialogUtils.hideFeedbackLoadingDialog();
        mDialogUtils.setPositiveListener((dialog, which) -> submit());
        mDialogUtils.showDialog(getString(R.string.submit_fail_title), getString(R.string.cancel),
                getString(R.string.submit_agian));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LABEL_CODE && resultCode == RESULT_OK && data != null) {
            mLabel.setText(data.getStringExtra("category_name"));
            mCategoryId = data.getIntExtra("category_id", mCategoryId);
        } else if (requestCode == REQUEST_PICTURES && resultCode == RESULT_OK && data != null) {
            mPictures.addPickedImages(this, data);
            mPictures.updateImageList();
        }
    }

    /** Unsent text is kept as a draft of this form. */
    @Override
    protected void onStop() {
        super.onStop();
        if (mSent || TextUtils.isEmpty(mContent.getText().toString().trim())) {
            return;
        }
        DraftInfo draft = mDraft != null ? mDraft : new DraftInfo();
        draft.setType(getIntent().getIntExtra("type", 0));
        draft.setTitle(mLabel.getText().toString());
        draft.setCategoryId(mCategoryId);
        draft.setContent(mContent.getText().toString());
        draft.setContact(mContact.getText().toString());
        draft.setNeedLog(mUploadLog.isChecked() ? 1 : 0);
        mDraftDbHelper.saveDraft(draft);
        mDraft = draft;
        EventBus.getDefault().post(new DraftChangeEvent("change_draft"));
    }
}
