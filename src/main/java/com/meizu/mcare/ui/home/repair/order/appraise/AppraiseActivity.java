/*
 * Collects a written comment and four star ratings for one repair order and submits them as a
 * review. The order number comes from the ORDER_NO extra. onClick doubles each rating, validates
 * the form and checks login, and only then calls submitAppraise. submitAppraise sends the review
 * through AppraiseModel; on success it opens the success screen, sets RESULT_OK and finishes.
 * While typing, a counter shows how many of 500 characters remain, and the field keeps touch
 * scrolling once its text passes its line limit.
 */
package com.meizu.mcare.ui.home.repair.order.appraise;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.util.ToastUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.databinding.ActivityAppraiseBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

public class AppraiseActivity extends BaseActivity {
    /**
     * Set from the ORDER_NO extra; it stays null when the intent has no extras.
     */
    private String orderNo;
    private AppraiseModel model;
    private ActivityAppraiseBinding binding;

    /**
     * Format for the remaining-character counter, loaded once in onInitReady.
     */
    private String wordCountFormat;

    /**
     * True once the text wraps past the field's maxLines, meaning it has to scroll.
     */
    private boolean isOverMaxLines(EditText editText) {
        return editText.getLineCount() > editText.getMaxLines();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appraise;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.evaluate_title);
    }

    /**
     * Reads the current form on each call and submits it only if it is valid.
     */
    @Override
    public void onClick(View view) {
        final String comment = binding.editText.getText().toString();
        // star ratings are sent on a ten-point scale
        final int qualityScore  = (int) (binding.ratingBarThree.getRating() * 2);
        // For example, 3.5 stars give 7, and an untouched bar gives 0, which validateForm rejects.
        final int qualityService = (int) (binding.ratingBarTwo.getRating() * 2);
        final int qualityArroundCost = (int) (binding.ratingBarFour.getRating() * 2);
        final int qualityArroundTime = (int) (binding.ratingBarOne.getRating() * 2);

        if (validateForm(comment , qualityScore ,qualityService , qualityArroundCost ,qualityArroundTime)) {
            // Submission waits for checkLogin; a failed login shows its message and nothing is
            // sent.
            checkLogin(new BaseActivity.LoginCallback() {
                @Override
                public void onLoginFail(int code, String message) {
                    ToastUtils.makeToast(getApplicationContext(), message , Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onLoginSuccess() {
                    submitAppraise(orderNo,comment,qualityScore,qualityService , qualityArroundCost , qualityArroundTime);
                }
            });
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Without extras, none of the setup below runs.
        if (getIntent() != null && getIntent().getExtras() != null) {
            binding = (ActivityAppraiseBinding) getDataBinding();
            orderNo = getIntent().getExtras().getString("ORDER_NO");
            wordCountFormat = getString(R.string.word_count_hint);
            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // For example, 120 typed characters leave 380. The result is shown as
                    // computed, with no clamping.
                    int remain = 500 - editable.length();
                    binding.titleView.setText(String.format(wordCountFormat , remain));
                }
            });
            binding.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // let a long comment scroll inside the field instead of the page
                    if (view.getId() == R.id.editText) {
                        // Once the text overflows, the parent is told not to intercept the
                        // gesture, so the field scrolls itself; on finger up the parent regains
                        // it. Returning false keeps the EditText's normal touch handling.
                        if (isOverMaxLines(binding.editText)) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Creates the model lazily on first submit, then sends the review and watches the returned
     * LiveData.
     */
    public void submitAppraise(String orderNn , String comment , int q1 ,int q2,int q3,int q4) {
        if (model == null){
            model = newModel(AppraiseModel.class);
        }

        LiveData submitResult = model.submitAppraise(orderNo,comment,q1,q2,q3,q4);
        // AppraiseModel returns the same LiveData on every call, so removing this activity's
        // earlier observers keeps one observer per submission.
        submitResult.removeObservers(this);
        submitResult.observe(this, new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                ActivityNavigator.openAppraiseSuccess(getActivity());
                // The result is set before finish, so the caller's onActivityResult receives
                // RESULT_OK.
                getActivity().setResult(RESULT_OK);
                getActivity().finish();
            }
        });
    }

    /**
     * Checks run in this order: a non-blank comment, then q4, q1, q2 and q3, each of which must be
     * above 0. The first failure shows its own toast and returns false, so at most one message
     * appears. A comment of only spaces counts as empty.
     */
    public boolean validateForm(String comment , float q1,float q2,float q3,float q4) {
        if (TextUtils.isEmpty(comment.trim())) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.comment_no_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (q4 <= 0) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.evaluate_cost_title), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (q1 <= 0) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.eval_arround_time), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (q2 <= 0) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.evaluate_service_title), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (q3 <= 0) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.evaluate_safety_title), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
