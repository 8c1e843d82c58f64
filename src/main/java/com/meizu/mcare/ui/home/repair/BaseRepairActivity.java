/*
 * Base for repair-form activities: each request method lazily creates the shared RepairModel,
 * observes the LiveData it returns with this activity as lifecycle owner, and updates views or
 * fields from the result. onInitReady fills the SN field from the stored session id, runs the
 * need-vcode check when that field loses focus, and requests the apply text named by the launching
 * intent. Fault-type chips built by loadFaultTypes add to and remove from selectedFaultTypes,
 * which joinFaultTypeNames, hasFaultTypes and hasSpecialFault then read. Subclasses supply
 * onSnAdded, which runs after addUserSn succeeds. loadFaultTypes and onInitReady use the
 * wrap_leyout and edit_text_sn views without null checks, so the subclass layout must contain
 * them.
 */
package com.meizu.mcare.ui.home.repair;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.common.widget.CircularProgressButton;
import com.meizu.common.widget.GuidePopupWindow;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.FaultTypeInfo;
import com.meizu.mcare.bean.NeedVCode;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.helper.DialogHelper2;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.widget.WrapLayout;
import com.meizu.textinputlayout.TextInputLayout;

import flyme.support.v7.app.AlertDialog;

import app.main.UserManager;

import app.util.CacheUtils;
import app.util.PhoneValidator;
import app.util.Strings;
import app.util.ToastUtils;
import app.util.VerifyCodeTimer;

import model.ApiResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRepairActivity extends BaseActivity {
    /**
     * Set each time sendSmsCode succeeds and cleared in onDestroy, so the countdown shown on the
     * send button does not outlive the activity.
     */
    private VerifyCodeTimer countDownTimer;
    /**
     * Stays null until loadFaultTypes gets a non-empty list; from then on it holds the fault types
     * whose chips are selected, in click order.
     */
    private ArrayList<FaultTypeInfo> selectedFaultTypes = null;

    /**
     * Every request method checks this for null and creates it first, so no particular call order
     * is needed before any of them runs.
     */
    protected RepairModel repairModel;

    /**
     * Only losing focus triggers the check, using the trimmed field text; gaining focus does
     * nothing.
     */
    private void onInputFocusChange(EditText editText, View view, boolean hasFocus) {
        if (!hasFocus) checkNeedVCode(editText.getText().toString().trim());
    }

    /**
     * Submitting forwards the phone and SN to addUserSn; cancelling takes no action.
     */
    private DialogHelper2.InputCallback submitListener=new DialogHelper2.InputCallback()
    {

        @Override
        public void onSubmit(String phone,String sn) {
            addUserSn(phone,sn);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * On success it calls onSnAdded first and then stores phone as the session id and sn as the
     * push id in UserManager, so the subclass hook still sees the previously stored values. Both
     * the error and success paths remove the observer, so one call produces one reaction.
     */
    private void addUserSn(String phone, String sn){
        if(repairModel==null) repairModel=newModel(RepairModel.class);
        MutableLiveData<ApiResult> liveData= repairModel.addUserSn(phone,sn);
        liveData.observe(this, new OnLiveObserver() {
            @Override
            public void onError(int code, String msg) {
             liveData.removeObserver(this);
                ToastUtils.showToast(getBaseContext(),msg);
            }

            @Override
            public void onSuccess(Object data) {
                liveData.removeObserver(this);
                onSnAdded(phone);
                UserManager.getInstance().setSessionId(phone);
                UserManager.getInstance().setPushId(sn);
            }
        });
    }
    /**
     * Receives the phone number that was just registered, before UserManager is updated with it.
     */
    protected abstract void onSnAdded(String sessionId);

    /**
     * False both before fault types have loaded (list still null) and when no chip is selected.
     */
    public boolean hasFaultTypes() {
        return selectedFaultTypes != null && selectedFaultTypes.size() != 0;
    }

    /**
     * Asks whether sn needs a verification code. onSuccess takes no action, so the only visible
     * result is a toast carrying the server message on error. The observer removes itself in
     * onChanged after the base class has dispatched the value, so it reacts to a single result.
     */
    public void checkNeedVCode(String sn) {
        if(repairModel==null) repairModel=newModel(RepairModel.class);
        MutableLiveData<ApiResult<NeedVCode>> liveData = repairModel.needVCode(sn);
        liveData.observe(this, new OnLiveObserver<NeedVCode>() {

            @Override
            public void onChanged(@Nullable ApiResult<NeedVCode> apiResult) {
                super.onChanged(apiResult);
                liveData.removeObserver(this);
            }

            @Override
            public void onSuccess(NeedVCode data) {

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(BaseApplication.a(), msg);
            }
        });
    }

    /**
     * Expects loadFaultTypes to have created the selection list before it is called.
     */
    public String joinFaultTypeNames() {
        StringBuilder faultTypeNames = new StringBuilder();
        for (FaultTypeInfo fti : selectedFaultTypes) {
            faultTypeNames.append(fti.getName());
            faultTypeNames.append(",");
        }
        // Each name is followed by a comma and the last character is then cut off: selected A and
        // B build "A,B," and return "A,B"; with nothing selected the builder is empty and "" is
        // returned.
        return "".equals(faultTypeNames.toString()) ? "" : new StringBuilder(faultTypeNames.substring(0, faultTypeNames.length() - 1)).toString();
    }

    /**
     * The hint shows while the field is empty and unfocused; hint2 shows whenever the field has
     * text or focus. The current text picks the starting hint, then a text watcher and a focus
     * listener keep it in step. The focus listener replaces any listener already set on editText,
     * so using this on the SN field would drop the need-vcode check installed in onInitReady.
     */
    public void bindHintOnFocus(EditText editText, TextInputLayout textInputLayout, String hint, String hint2) {
        if (editText.getText().toString().trim().length() > 0) {
            textInputLayout.setHint(hint2);
        } else {
            textInputLayout.setHint(hint);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    textInputLayout.setHint(hint2);
                } else {
                    // Clearing the text while the field has focus keeps hint2; hint returns only
                    // when focus leaves, through the focus listener below.
                    if (!editText.hasFocus()) {
                        textInputLayout.setHint(hint);
                    }
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textInputLayout.setHint(hint2);
                } else if (editText.getText().toString().trim().length() == 0) {
                    textInputLayout.setHint(hint);
                }
            }
        });
    }

    /**
     * Adds one chip per returned fault type to the wrap_leyout container and makes the container
     * visible. A null or empty list, or an error, leaves both the container and selectedFaultTypes
     * untouched. Every non-empty result starts a new, empty selection list, so earlier selections
     * are forgotten.
     */
    public void loadFaultTypes() {
        if(repairModel==null) repairModel=newModel(RepairModel.class);
        MutableLiveData<ApiResult<List<FaultTypeInfo>>> liveData = repairModel.getFaultTypes();
        liveData.observe(this, new OnLiveObserver<List<FaultTypeInfo>>() {

            @Override
            public void onSuccess(List<FaultTypeInfo> list) {
                if (list != null && list.size() > 0) {
                    selectedFaultTypes = new ArrayList<>();
                    WrapLayout layout = getDataBinding().getRoot().findViewById(R.id.wrap_leyout);
                    for (FaultTypeInfo fti : list) {
                        // The view is inflated with no parent, so layout params from the item's
                        // root are not applied and addView supplies defaults.
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_fault_type, null);
                        CircularProgressButton stateButton = v.findViewById(R.id.button);
                        stateButton.setStateColorSelector(CircularProgressButton.State.IDLE,
                                ContextCompat.getColorStateList(getActivity(),R.color.disable_button_bg_color),
                                ContextCompat.getColorStateList(getActivity(),R.color.textHintForeground_normal_selector));
                        stateButton.setStateText(CircularProgressButton.State.IDLE,fti.getName());
                        layout.addView(v);
                        stateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chip's selected flag is the toggle state: a selected chip
                                // goes back to gray text on the disabled background and leaves the
                                // list, while an unselected chip gets white text on the commit
                                // background and joins the list.
                                boolean isSelect = stateButton.isSelected();
                                if (isSelect) {
                                    stateButton.setStateTextColor(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.theme_gray_color5));
                                    stateButton.setStateColorSelector(CircularProgressButton.State.IDLE,
                                            ContextCompat.getColorStateList(getActivity(), R.color.disable_button_bg_color),
                                            ContextCompat.getColorStateList(getActivity(), R.color.textHintForeground_normal_selector));
                                    stateButton.setStrokeColor(ContextCompat.getColor(getActivity(), com.meizu.ptrpullrefreshlayout.R.color.mz_theme_color_blue));
                                    // Removal uses FaultTypeInfo equality against the same object
                                    // this listener captured when the chip was built.
                                    if (selectedFaultTypes.contains(fti)) {
                                        selectedFaultTypes.remove(fti);
                                    }
                                } else {
                                    stateButton.setStateTextColor(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.theme_white_color));
                                    stateButton.setStateColorSelector(CircularProgressButton.State.IDLE,
                                            ContextCompat.getColorStateList(getActivity(), R.color.commit_button_bg),
                                            ContextCompat.getColorStateList(getActivity(), R.color.textHintForeground_normal_selector));
                                    stateButton.setStrokeColor(ContextCompat.getColor(getActivity(), com.meizu.ptrpullrefreshlayout.R.color.mz_theme_color_blue));
                                    selectedFaultTypes.add(fti);
                                }
                                // The flag is flipped only after the styling, so isSelect still
                                // holds the state from before the click for the hint choice below.
                                stateButton.setSelected(!isSelect);
                                // Only the fault type with code "12" changes the note field:
                                // selecting it sets the repair_fault_note_2 hint, deselecting it
                                // sets repair_fault_note_3. hasSpecialFault tests the same code.
                                if ("12".equals(fti.getCode())) {
                                    EditText editText = getDataBinding().getRoot().findViewById(R.id.edit_text_note);
                                    if (!isSelect) {
                                        editText.setHint(getString(R.string.repair_fault_note_2));
                                    } else {
                                        editText.setHint(getString(R.string.repair_fault_note_3));
                                    }
                                }
                            }
                        });
                    }
                    layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Makes no request when there is no intent or APPLY_CODE is missing (the -1 default). A
     * non-empty result is written into text_repair_apply_text if the layout has that view; errors
     * are ignored.
     */
    public void loadApplyText() {
        if (getIntent() == null) return;
        final int applyCode = getIntent().getIntExtra("APPLY_CODE", -1);
        String from=getIntent().getStringExtra("From");
        if (applyCode == -1) return;
        if(repairModel==null) repairModel=newModel(RepairModel.class);
        MutableLiveData<ApiResult<String>> liveData = repairModel.getRepairText(applyCode,from);
        liveData.observe(this, new OnLiveObserver<String>() {
            @Override
            public void onSuccess(String s) {

                TextView textView = getDataBinding().getRoot().findViewById(R.id.text_repair_apply_text);
                if (textView != null && !TextUtils.isEmpty(s)) {
                    textView.setText(s);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Returns true at the first selected fault type with code "12"; it relies on loadFaultTypes
     * having created the list.
     */
    public boolean hasSpecialFault() {
        for (final FaultTypeInfo fti : selectedFaultTypes) {
            if ("12".equals(fti.getCode())) {
                return true;
            }
        }
        return false;
    }
    /**
     * sn must pass PhoneValidator before an SMS code is requested; isCheck adds an earlier
     * emptiness check that shows its own message. Each failed check shows a toast and returns
     * without a request.
     */
    public void sendSmsCode(String sn,TextView textView,boolean isCheck) {

        if(isCheck) {
            if(TextUtils.isEmpty(sn)) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.check_phone_hint), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (!PhoneValidator.isValidPhone(sn)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.check_phone_format_error_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(sn)){
            ToastUtils.makeToast(getApplicationContext(),getString(R.string.no_sn_hint),Toast.LENGTH_SHORT).show();
            return;
        }
        if(repairModel==null)  repairModel=newModel(RepairModel.class);
        MutableLiveData<ApiResult> liveData = repairModel.sendSmsCode(getActivity(), sn);
        liveData.observe(this, new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult data) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.send_code_success), Toast.LENGTH_SHORT).show();
                // 60 * 1000 ms in total with a 1000 ms interval gives a 60-second countdown shown
                // on textView.
                BaseRepairActivity.this.countDownTimer = new VerifyCodeTimer(textView, 60 * 1000, 1000);
                BaseRepairActivity.this.countDownTimer.start();
            }

            @Override
            public void onChanged(@Nullable ApiResult networkResult) {
                super.onChanged(networkResult);
                // The model makes a new LiveData for each send, and removing this observer after
                // its first value keeps each send to one reaction.
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * Loads repair types for Strings.identity(title) and category, then shows them in a
     * single-choice dialog. A tap stores the chosen RepairType as textView's tag and its name as
     * the text, so callers read the tag to get the whole object. An empty result shows no dialog.
     */
    public void showRepairTypeDialog(int category, TextView textView,String title) {
        if(repairModel==null) repairModel=newModel(RepairModel.class);
        MutableLiveData<ApiResult<List<RepairType>>> liveData = repairModel.getRepairTypes(Strings.identity(title), category);
        liveData.observe(this, new OnLiveObserver<List<RepairType>>() {
            @Override
            public void onSuccess(List<RepairType> data) {
                if (data != null && data.size() > 0) {
                    // The entry whose name matches the shown text is preselected; if there is no
                    // match or no text, entry 0 is checked. For names [A, B, C] with "B" shown,
                    // checkedItem is 1, and if names repeat the last match wins.
                    int checkedItem = 0;
                    String[] items = new String[data.size()];
                    String shownName=textView.getText().toString();
                    for (int i = 0; i < data.size(); i++) {
                        items[i] = data.get(i).getName();
                        if(!TextUtils.isEmpty(shownName)&&data.get(i).getName().equals(shownName)){
                            checkedItem = i;
                        }
                    }

                    new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("请选择维修类型")
                            .setSingleChoiceItems(items, checkedItem, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int item) {
                                    textView.setTag(data.get(item));
                                    textView.setText(items[item]);
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(getApplicationContext(), msg);
            }

            @Override
            public void onChanged(@Nullable ApiResult<List<RepairType>> networkResult) {
                super.onChanged(networkResult);
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * Waits for toView's next layout pass and removes the listener at once, so the guide is
     * considered only one time per call. The popup is anchored to toView and shown only while the
     * IS_FRIST_REPAIR_GUIDE cache flag is still true (true by default). Dismissing it stores
     * false, so the guide keeps appearing until it has been dismissed once.
     */
    public void disposeGuide(View toView){
        if(toView==null) return;
        toView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final boolean firstIn = CacheUtils.getCached("IS_FRIST_REPAIR_GUIDE", Boolean.TRUE).booleanValue();
                if (getActivity() != null && firstIn) {
                    GuidePopupWindow popup = new GuidePopupWindow(getActivity());
                    popup.setMessage(getString(R.string.repair_new_model_hint));
                    popup.setOutsideTouchable(true);
                    popup.getMessageTextView().setGravity(Gravity.START);
                    popup.setLayoutMode(5);
                    popup.setArrowPosition(getResources().getDimensionPixelOffset(R.dimen.px70));
                    popup.show(toView);
                    popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CacheUtils.putCached("IS_FRIST_REPAIR_GUIDE",Boolean.FALSE);
                        }
                    });
                }
            }
        });
    }
    /**
     * Stops the countdown started by sendSmsCode, if any, so it does not keep running after the
     * activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.detach();
            countDownTimer=null;
        }
    }

    /**
     * Prefills the SN field with the stored session id, which addUserSn sets to the phone number.
     * It then attaches the need-vcode check to focus loss and requests the apply text.
     */
    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        EditText editText = getDataBinding().getRoot().findViewById(R.id.edit_text_sn);
        editText.setText(UserManager.getInstance().getSessionId());
        editText.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChange(editText, v, hasFocus));
        loadApplyText();
    }
}
