/*
 * Shows a checkable list of quick-answer items supplied by FckStraightPresenter, plus a contact
 * field and a submit button. Header and footer stay hidden until updateStraightList delivers the
 * list. Item taps go to the presenter's selectItem, and the list is redrawn from each item's
 * checked flag. Submit is enabled only while the presenter's canSubmit holds and the trimmed
 * contact is non-empty. Submitting shows a loading dialog; the presenter then calls
 * startUploadService on success or onNetError on failure, and the failure path offers a retry. The
 * contact text is saved on pause and restored on resume.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.event.FeedbackRefreshEvent;
import com.meizu.feedbacksdk.feedback.entity.fck.FckStraightInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckStraightView;
import com.meizu.feedbacksdk.feedback.presenter.fck.FckStraightPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseBottomListActivity;
import com.meizu.feedbacksdk.framework.widget.ButtonWidget;
import com.meizu.feedbacksdk.service.UploadFileService;
import com.meizu.feedbacksdk.utils.AntiShakeUtils;
import com.meizu.feedbacksdk.utils.FeedbackDialogUtils;
import com.meizu.feedbacksdk.utils.Utils;
import org.greenrobot.eventbus.EventBus;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class FckStraightActivity extends BaseBottomListActivity implements
        FckStraightView {

    private static final String SUB_TAG = "FckStraightActivity";

    /**
     * Created in createAdapter over the presenter's list, and redrawn after every selection.
     */
    private QuickAdapter<FckStraightInfo> mStraightAdapter = null;

    private FckStraightPresenter mStraightPresenter;

    private EditText mContact;

    private Button mSubmit;

    private FeedbackDialogUtils mFeedbackDialogUtils;

    /**
     * Header and footer are hidden here and shown only once updateStraightList has data, so an
     * empty screen shows no contact field.
     */
    @Override
    public void initView() {
        ((TextView)getHeaderView().findViewById(R.id.title_content)).setText(R.string.choose_question);

        ViewGroup contact = (ViewGroup)getFooterView().findViewById(R.id.contact);
        ((TextView)contact.findViewById(R.id.title_content)).setText(R.string.contact_information);

        mContact = (EditText)getFooterView().findViewById(R.id.et_contact);
        mContact.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitStatus();
            }

        });

        // Opens the full submit form with the same extras that started this screen, then runs the
        // local onClick with null. That hands null to selectItem and refreshes the list and the
        // submit state.
        LinearLayout continueFeedback = (LinearLayout)getFooterView().findViewById(
                R.id.feedback_continue);
        continueFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FckSubmitActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
                FckStraightActivity.this.onClick(null);
            }
        });

        getHeaderView().setVisibility(View.GONE);
        getFooterView().setVisibility(View.GONE);
    }

    @Override
    public int getHeaderViewLayoutId() {
        return R.layout.title_head;
    }

    @Override
    public int getFooterViewLayoutId() {
        return R.layout.footer_list_activity_straight;
    }

    @Override
    public void initVariables() {
        if (mFeedbackDialogUtils == null) {
            mFeedbackDialogUtils = new FeedbackDialogUtils(this);
        }
        setPageName("page_fast_submit_activity");

        // The argument passed to initMzAccount is true.
        initMzAccount(true);
    }

    @Override
    public BaseListPresenter initPresenter() {
        // The presenter receives this activity's extras and is registered with the base class,
        // which drives list loading through it.
        mStraightPresenter = new FckStraightPresenter(this, this, getIntent().getExtras());
        setBasePresenter(mStraightPresenter);
        return mStraightPresenter;
    }

    /**
     * The title is reread from the "label_title" extra on every resume, so getExtras must not be
     * null here. The saved contact is restored only when Hawk.contains("contact") is true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getString("label_title"));
        if (Hawk.contains("contact")) {
            mContact.setText(getSavedContact());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saving the contact here lets the Hawk check in onResume restore it on the next visit.
        saveContact(mContact.getText().toString());
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MyFeedbackActivity to the front and removes the
     * activities above it. The refresh event is posted before the activity starts, so subscribers
     * can reload their lists.
     */
    private void backToMyFeedBackFragment() {
        Utils.log(SUB_TAG, "backToMyFeedBackFragment");
        Intent i = new Intent();
        i.setClass(this, MyFeedbackActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("commit", true);
        i.putExtra("title", getString(R.string.my_opinion_feedback));
        i.putExtra("type", 2);
        EventBus.getDefault().post(new FeedbackRefreshEvent(1));
        startActivity(i);
    }

    @Override
    public void onNetError() {
        // The loading dialog shown on submit is closed here, before the failure dialog with its
        // retry button is shown.
        mFeedbackDialogUtils.hideFeedbackLoadingDialog();
        showSubmitFailedDialog();
    }

    /**
     * mSubmit is null until setBottomWidget runs, so contact edits made earlier are ignored. For
     * example, a contact of "  " trims to empty and keeps the button disabled even when items are
     * selected.
     */
    private void updateSubmitStatus() {
        if (mSubmit == null) {
            return;
        }

        String contact = mContact.getText().toString().trim();
        if ((mStraightPresenter.canSubmit()) && (!TextUtils.isEmpty(contact))) {
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setEnabled(false);
        }
    }

    /**
     * Selection state lives in the presenter, so it is updated first; then the adapter redraws
     * from it, and then the button state is recomputed.
     */
    private void onClick(FckStraightInfo info) {
        mStraightPresenter.selectItem(info);
        mStraightAdapter.notifyDataSetChanged();
        updateSubmitStatus();
    }

    @Override
    public void onItemClickCallBack(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClickCallBack(parent, view, position, id);
        CheckedTextView checkBox = (CheckedTextView)view.findViewById(R.id.title_desc);
        // Flips the checkbox right away; convert later sets it again from the item's checked flag.
        checkBox.toggle();
    }

    @Override
    public void onItemClickByPosition(Object item) {
        onClick((FckStraightInfo)item);
    }

    @Override
    protected void setBottomWidget(View bottomWidget) {
        // Only a ButtonWidget supplies the submit button. Once mSubmit is set here,
        // updateSubmitStatus starts working and is run at once to set the initial enabled state.
        if (bottomWidget instanceof ButtonWidget) {
            ButtonWidget buttonWidget = (ButtonWidget)bottomWidget;
            mSubmit = buttonWidget.getButton();
            mSubmit.setText(R.string.submit);

            buttonWidget.getTextView().setText(R.string.feedback_commit_hint);
            updateSubmitStatus();
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideSoftInputWindow();
                    // The dialog stays up until onNetError or startUploadService hides it.
                    mFeedbackDialogUtils.showFeedbackLoadingDialog(R.string.submitting, 7000);
                    mStraightPresenter.submit(mContext, mContact.getText().toString());
                }
            });
        }
    }

    @Override
    public QuickAdapter createAdapter() {
        mStraightAdapter = new QuickAdapter<FckStraightInfo>(mContext,
                R.layout.item_list_activity_straight, mStraightPresenter.getStraightList()) {
            // Checked items are drawn in the coral theme color and unchecked ones in black, so the
            // selection is visible as well as ticked.
            protected void convert(ThumbBinder holder, FckStraightInfo item) {

                Utils.DebugLog(SUB_TAG, "desc = " + item.getContent());
                holder.setText(R.id.title_desc, item.getContent());

                if (item.isChecked()) {
                    holder.setTextColor(R.id.title_desc,
                            mContext.getResources().getColor(R.color.mz_theme_color_coral));
                } else {
                    holder.setTextColor(R.id.title_desc,
                            mContext.getResources().getColor(R.color.color_black));
                }

                Utils.DebugLog(SUB_TAG, "checked = " + item.isChecked());
                holder.setChecked(R.id.title_desc, item.isChecked());
            }
        };

        return mStraightAdapter;
    }

    @Override
    public void updateStraightList(List<FckStraightInfo> straightList) {
        Utils.DebugLog(SUB_TAG, "straights = " + straightList);
        mStraightAdapter.replaceAll(straightList);
        cancelLoadingView();
        setEmptyViewVisibility();
        getHeaderView().setVisibility(View.VISIBLE);
        getFooterView().setVisibility(View.VISIBLE);
        addBottomLayout(4);
    }
    private void showSubmitFailedDialog() {
        Utils.log(SUB_TAG, "showSubmitFailedDialog");

        mFeedbackDialogUtils.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // AntiShakeUtils drops repeated taps, so a quick double tap does not send the
                // retry twice.
                if (AntiShakeUtils.isBlockClick()) {
                    return;
                }
                Utils.log(SUB_TAG, "submit again from submit dialog");
                mStraightPresenter.submit(mContext, mContact.getText().toString());
            }
        });
        mFeedbackDialogUtils.showDialog(getString(R.string.submit_fail_title),
                getString(R.string.cancel), getString(R.string.submit_agian));
    }
    @Override
    public void startUploadService(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, UploadFileService.class);
        intent.putExtras(bundle);
        startService(intent);
        mFeedbackDialogUtils.hideFeedbackLoadingDialog();
        backToMyFeedBackFragment();
        finish();
    }

    @Override
    public void setPageTitle(String title) {
        setTitle(title);
    }
}
