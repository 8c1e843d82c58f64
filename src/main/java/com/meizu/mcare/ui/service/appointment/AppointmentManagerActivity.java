/*
 * Lets a user book a service appointment. It loads the bookable days, hours and minute slots and
 * the question types from AppointmentManagerModel, and shows the first slot by default. Tapping
 * the day, hour or minute label opens a pick list that updates that level and resets the levels
 * below it. The picked slot's datetime and status, the question type and the typed name, phone and
 * description are kept in fields and checked by validateCommitOrderData. Submitting first turns
 * the located province and city names into ids through AreaManger, then posts the order. On
 * success it opens AppointmentSucceedActivity with a formatted time and the returned number, then
 * closes.
 */
package com.meizu.mcare.ui.service.appointment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.util.ToastUtils;

import com.amap.api.location.AMapLocation;
import com.meizu.common.widget.CircularProgressButton;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.AppointmentManagerBean;
import com.meizu.mcare.bean.Area;
import com.meizu.mcare.bean.QuestionTypeBean;
import com.meizu.mcare.databinding.ActivityAppointmentBinding;
import com.meizu.mcare.manager.AreaManger;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.widget.WrapLayout;
import com.meizu.textinputlayout.TextInputLayout;

import flyme.support.v7.app.AlertDialog;

import java.util.List;

import app.main.LocationHelper;
import app.main.UserManager;
import app.util.PhoneValidator;

public class AppointmentManagerActivity extends BaseActivity {
    private ActivityAppointmentBinding mBinding;

    private AppointmentManagerModel mAppointmentManagerModel;
    /**
     * Slot tree kept from the last successful load. The pick dialogs index into it with
     * mSelectDayIndex and mSelectHourIndex, so those indexes only have meaning against this list.
     */
    private List<AppointmentManagerBean> mAppointmentManagerBeans;

    /**
     * Position of the chosen day in mAppointmentManagerBeans. mSelectHourIndex is the position
     * within that day, and it is reset to 0 whenever a new day is picked.
     */
    private int mSelectDayIndex = 0;
    private int mSelectHourIndex = 0;
    /**
     * Full datetime of the chosen minute slot. It changes when a bookable minute is picked, on
     * first load, and when a new day or hour shows its first minute slot.
     */
    private String mSelectTime;
    /**
     * Label of the chosen day. On success, one character of it is taken for the weekday part of
     * the summary.
     */
    private String mSelectDay;
    private String mName;

    private String mPhone;
    /**
     * Names filled by the location callback. They stay null if location fails, and are passed
     * unchanged to AreaManger on submit.
     */
    private String mProvince;

    private String mCity;
    /**
     * Ids resolved from the province and city names just before the submit request.
     */
    private String mProvinceId;
    private String mCityId;
    /**
     * Labels shown by the open pick dialog. Its click handler reads this same array by the tapped
     * position.
     */
    private String[] mTimeList = null;

    /**
     * Currently highlighted question type button. It is kept so the next tap can restore its
     * unselected colors, which gives single selection.
     */
    private CircularProgressButton mSelectQuestionTypeButton;
    /**
     * 1 means the last picked minute was bookable, 0 means it was already taken. The value blocks
     * submission until another minute is picked or shown.
     */
    private int mStatusTag = 1;
    /**
     * -1 means no question type has been picked yet, and validation rejects it.
     */
    private int mQuestionTypeId = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment;
    }


    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        mBinding = (ActivityAppointmentBinding) getDataBinding();
        if (null == mAppointmentManagerModel) {
            mAppointmentManagerModel = newModel(AppointmentManagerModel.class);
        }
        // Each getter call starts a new network request. On success the list is kept for the pick
        // dialogs and the default slot is shown.
        mAppointmentManagerModel.getAppointmentTimeInfo().observe(this, new OnLiveObserver<List<AppointmentManagerBean>>() {
            @Override
            public void onSuccess(List<AppointmentManagerBean> appointmentManagerBeans) {
                mAppointmentManagerBeans = appointmentManagerBeans;
                initTimeData(appointmentManagerBeans);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(getApplicationContext(), msg);
            }
        });
        // Failures here are ignored. The type area then stays empty and mQuestionTypeId stays -1,
        // so validation keeps rejecting the form.
        mAppointmentManagerModel.getQuestionTypeInfo().observe(this, new OnLiveObserver<List<QuestionTypeBean>>() {
            @Override
            public void onSuccess(List<QuestionTypeBean> questionTypeBeans) {
                initQuestionTypeData(questionTypeBeans);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        // Fills mProvince and mCity from the location result. A null result only shows a toast and
        // leaves both unchanged.
        LocationHelper.getInstance().requestLocation(this, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationResult(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    mProvince = aMapLocation.getProvince();
                    mCity = aMapLocation.getCity();
                } else {
                    ToastUtils.makeToast(getActivity(), getString(R.string.toast_location_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Each field shows its long hint while empty and unfocused, and its short label otherwise.
        initEditTextStatus(mBinding.etName, mBinding.tilName, "请输入姓名", "姓名");
        initEditTextStatus(mBinding.etPhone, mBinding.tilPhone, "请输入手机号码", "手机号");
        initEditTextStatus(mBinding.etDesc, mBinding.tilDesc, "请简要描述您的问题", "问题描述");
    }


    /**
     * Shows the first day, its first hour and that hour's first minute as the default slot. A null
     * list, or an empty first day, hour or minute list, leaves the labels unset.
     */
    public void initTimeData(List<AppointmentManagerBean> appointmentManagerBeans) {
        if (appointmentManagerBeans != null && !appointmentManagerBeans.isEmpty()
                && !appointmentManagerBeans.get(0).getTime().isEmpty()
                && !appointmentManagerBeans.get(0).getTime().get(0).getMin().isEmpty()) {

            AppointmentManagerBean day = appointmentManagerBeans.get(0);
            String dayString = day.getName();
            mBinding.tvDay.setText(dayString);
            mSelectDay = dayString;

            // The hour label is the hour value followed by " 点", the same format the hour dialog
            // uses.
            String hour = day.getTime().get(0).getHour() + " 点";
            mBinding.tvHour.setText(hour);

            // For a datetime laid out as yyyy-MM-dd HH:mm:ss, characters 14 and 15 are the mm
            // minutes shown on the label.
            String min = day.getTime().get(0).getMin().get(0).getDatetime().substring(14, 16) + " 分";
            mBinding.tvMinute.setText(min);
            // The slot's status is not read here, so mStatusTag keeps its current value, which is
            // 1 on first load.
            mSelectTime = appointmentManagerBeans.get(0).getTime().get(0).getMin().get(0).getDatetime();
        }
    }

    /**
     * Inflates one CircularProgressButton per question type into the wrap layout. A null or empty
     * list adds nothing.
     */
    private void initQuestionTypeData(List<QuestionTypeBean> questionTypeBeans) {
        if (questionTypeBeans != null && questionTypeBeans.size() > 0) {
            WrapLayout wrapLayout = mBinding.wlyQuestionType;
            for (final QuestionTypeBean questionTypeBean : questionTypeBeans) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_question_type, null);
                final CircularProgressButton autoFitButton = (CircularProgressButton) view.findViewById(R.id.cpb_question_type);
                autoFitButton.setStateColorSelector(CircularProgressButton.State.IDLE,
                        getResources().getColorStateList(R.color.autofit_complete_state_selector_unselect),
                        getResources().getColorStateList(R.color.complete_state_selector));
                autoFitButton.setStateText(CircularProgressButton.State.IDLE, questionTypeBean.getName());
                wrapLayout.addView(view);

                autoFitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restores the previous button's unselected colors before the tapped
                        // button is highlighted.
                        if (mSelectQuestionTypeButton != null) {
                            mSelectQuestionTypeButton.setStateTextColor(CircularProgressButton.State.IDLE, getResources().getColorStateList(R.color.autofit_textcolor_unselect));
                            mSelectQuestionTypeButton.setStateColorSelector(CircularProgressButton.State.IDLE, getResources().getColorStateList(R.color.autofit_complete_state_selector_unselect),
                                    getResources().getColorStateList(R.color.complete_state_selector));
                        }
                        mSelectQuestionTypeButton = (CircularProgressButton) view;
                        mSelectQuestionTypeButton.setStateTextColor(CircularProgressButton.State.IDLE, getResources().getColorStateList(R.color.autofit_textcolor_select));
                        mSelectQuestionTypeButton.setStateColorSelector(CircularProgressButton.State.IDLE, getResources().getColorStateList(R.color.autofit_complete_state_selector_select),
                                getResources().getColorStateList(R.color.complete_state_selector));

                        // Only the id of the last tapped type is kept. Tapping the same button
                        // again leaves it selected.
                        mQuestionTypeId = questionTypeBean.getQtid();
                    }
                });
            }
        }
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.title_appointment);
    }

    @Override
    public void onClick(View view) {
        // Submit runs validation and then the request. Any of the three time labels opens the pick
        // list for its own level.
        switch (view.getId()) {
            case R.id.tv_submit:
                submitAppointment();
                break;

            case R.id.tv_day:
            case R.id.tv_hour:
            case R.id.tv_minute:
                showSelectTimeDialog(view.getId());
                break;
        }
    }

    private void submitAppointment() {
        if (validateCommitOrderData()) {
            // The area lookup is asynchronous, so the ids are set and the request is sent only
            // inside the callback.
            AreaManger.getInstance().getAreaDataByName(mProvince, mCity, new AreaManger.OnGetAreaDatasLisenter() {
                @Override
                public void onResult(Area province, Area city) {
                    mProvinceId = province.getId();
                    mCityId = city.getId();
                    if (mAppointmentManagerModel != null) {
                        String qustion = mBinding.etDesc.getText().toString().trim();
                        // Dropping the last three characters sends a yyyy-MM-dd HH:mm:ss value as
                        // yyyy-MM-dd HH:mm. The question type id is sent as a string.
                        mAppointmentManagerModel.submitAppointment(mPhone, mName, mProvinceId,
                                mCityId, String.valueOf(mQuestionTypeId), qustion,
                                mSelectTime.substring(0, mSelectTime.length() - 3)).observe(getActivity()
                                , new OnLiveObserver<String>() {
                                    @Override
                                    public void onSuccess(String no) {
                                        onSubmitMessageSuccess(no);
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtils.showToast(getApplicationContext(), msg);
                                    }
                                });
                    }
                }
            });

        }
    }


    public void onSubmitMessageSuccess(String no) {
        try {
            ToastUtils.makeToast(getApplicationContext(), "下单成功", Toast.LENGTH_SHORT).show();
            // For a yyyy-MM-dd HH:mm:ss time, characters 5 to 9 are MM-dd. The dash becomes a
            // tab-padded 月 and a tab-padded 日 is appended.
            String month = mSelectTime.substring(5, 10).replace("-", "\t月\t") + "\t日";
            // The fifth character of the chosen day's label follows 周 to form the weekday part.
            String day = "周" + mSelectDay.substring(4, 5);
            // Characters 11 to 15 are the HH:mm part, preceded by a tab.
            String minu = "\t" + mSelectTime.substring(11, 16);
            String time = month + day + minu;
            startActivity(new Intent(getActivity(), AppointmentSucceedActivity.class).putExtra("time", time).putExtra("no", no));
            finish();
        } catch (Exception mce) {
        }
        // Any exception while building the summary is swallowed and the success screen is skipped,
        // but the activity is closed either way.
        finish();
    }


    public void showSelectTimeDialog(final int id) {
        // Does nothing until the slots have loaded and mSelectTime has been set by initTimeData or
        // by a pick.
        if (mAppointmentManagerBeans != null && mSelectTime != null) {
            String title = "";
            switch (id) {
                case R.id.tv_day:
                    title = getString(R.string.am_select_day);
                    // The hour and minute lists below are built from the current day and hour
                    // indexes, so they follow the last picked day and hour.
                    mTimeList = new String[mAppointmentManagerBeans.size()];
                    for (int i = 0; i < mAppointmentManagerBeans.size(); i++) {
                        mTimeList[i] = mAppointmentManagerBeans.get(i).getName();
                    }
                    break;
                case R.id.tv_hour:
                    title = getString(R.string.am_select_hour);
                    List<AppointmentManagerBean.TimeBean> hours = mAppointmentManagerBeans.get(mSelectDayIndex).getTime();
                    mTimeList = new String[hours.size()];
                    for (int i = 0; i < hours.size(); i++) {
                        mTimeList[i] = hours.get(i).getHour() + " 点";
                    }
                    break;
                case R.id.tv_minute:
                    title = getString(R.string.am_select_minute);
                    List<AppointmentManagerBean.TimeBean.MinBean> minutes = mAppointmentManagerBeans.get(mSelectDayIndex).getTime().get(mSelectHourIndex).getMin();
                    mTimeList = new String[minutes.size()];
                    for (int i = 0; i < minutes.size(); i++) {
                        mTimeList[i] = minutes.get(i).getDatetime().substring(14, 16) + " 分";
                    }
                    break;

            }
            // A tap updates the matching label and resets the dependent levels below it. The
            // dialog's labels and the tap both use mTimeList.
            new AlertDialog.Builder(getActivity(), R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert).setTitle(title).setItems(mTimeList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // An empty hour or minute list makes get(0) throw. The catch keeps any
                        // updates already made and skips the rest.
                        switch (id) {
                            case R.id.tv_day:
                                mSelectDayIndex = which;
                                mBinding.tvDay.setText(mTimeList[which]);
                                mSelectDay = mTimeList[which];
                                // A new day resets the hour to its first entry and the minute
                                // label to that hour's first slot, which becomes the selected
                                // time with its status.
                                mSelectHourIndex = 0;
                                List<AppointmentManagerBean.TimeBean> hours = mAppointmentManagerBeans.get(mSelectDayIndex).getTime();
                                mBinding.tvHour.setText(hours.get(mSelectHourIndex).getHour() + " 点");

                                List<AppointmentManagerBean.TimeBean.MinBean> minutes = mAppointmentManagerBeans.get(mSelectDayIndex).getTime().get(mSelectHourIndex).getMin();
                                mBinding.tvMinute.setText(minutes.get(0).getDatetime().substring(14, 16) + " 分");
                                selectFirstMinute(minutes);
                                break;
                            case R.id.tv_hour:
                                mSelectHourIndex = which;
                                mBinding.tvHour.setText(mTimeList[which]);

                                // A new hour shows its first minute slot, which becomes the
                                // selected time with its status.
                                List<AppointmentManagerBean.TimeBean.MinBean> minutes1 = mAppointmentManagerBeans.get(mSelectDayIndex).getTime().get(mSelectHourIndex).getMin();
                                mBinding.tvMinute.setText(minutes1.get(0).getDatetime().substring(14, 16) + " 分");
                                selectFirstMinute(minutes1);
                                break;
                            case R.id.tv_minute:
                                // The minute label changes even for a taken slot. In that case
                                // mSelectTime keeps the previous time and mStatusTag 0 blocks
                                // submit. A status other than 0 or 1 changes neither field.
                                mBinding.tvMinute.setText(mTimeList[which]);
                                AppointmentManagerBean.TimeBean.MinBean minBean = mAppointmentManagerBeans.get(mSelectDayIndex).getTime().get(mSelectHourIndex).getMin().get(which);
                                if (0 == minBean.getStatus()) {
                                    mStatusTag = 0;
                                    ToastUtils.makeToast(getActivity(), "该时间段已被预约，请重新选择", Toast.LENGTH_SHORT).show();
                                } else if (1 == minBean.getStatus()) {
                                    mStatusTag = 1;
                                    mSelectTime = minBean.getDatetime();
                                }
                                break;
                        }
                    } catch (Exception e) {
                        //do nothing when throw Exceptions
                    }
                }
            }, false).show();
        }

    }

    /**
     * Makes the first minute of the given hour the selected time. A status of 0 on that slot sets
     * mStatusTag to 0, and any other status sets it to 1. An empty list throws.
     */
    private void selectFirstMinute(List<AppointmentManagerBean.TimeBean.MinBean> minutes) {
        mSelectTime = minutes.get(0).getDatetime();
        mStatusTag = 0 == minutes.get(0).getStatus() ? 0 : 1;
    }

    /**
     * Returns true only if every check passes. Checks run in order: login, name, phone present,
     * phone format, slot status, question type, description. Only the first failure is toasted,
     * and a malformed phone shows its own message and returns at once.
     */
    private boolean validateCommitOrderData() {
        boolean isComplete = true;
        String errorString = null;

        mName = mBinding.etName.getText().toString().trim();
        mPhone = mBinding.etPhone.getText().toString().trim();
        String qustion = mBinding.etDesc.getText().toString().trim();
        if (!UserManager.getInstance().isLoggedIn()) {
            isComplete = false;
            errorString = getString(R.string.not_login);
        } else if (TextUtils.isEmpty(mName)) {
            isComplete = false;
            errorString = getString(R.string.input_name);
        } else if (TextUtils.isEmpty(mPhone)) {
            isComplete = false;
            errorString = getString(R.string.input_telephone);
        } else {
            // The format check runs only after the name and phone are known to be present.
            if (!PhoneValidator.isValidPhone(mPhone)) {
                ToastUtils.makeToast(getActivity(), getString(R.string.mcare_validate_phone_format_incorrectness), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (mStatusTag == 0) {
                isComplete = false;
                errorString = "该时间段已被预约，请重新选择";
            } else if (mQuestionTypeId == -1) {
                isComplete = false;
                errorString = getString(R.string.select_questiontype);
            } else if (TextUtils.isEmpty(qustion)) {
                isComplete = false;
                errorString = "请输入问题描述";
            }
        }
        if (!isComplete) {
            ToastUtils.makeToast(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();
        }

        return isComplete;
    }


    /**
     * Sets the starting hint from the current text, then keeps it in sync through two listeners:
     * any text, or gaining focus, shows focusStr. Clearing the text while unfocused, or leaving
     * the field with only blanks, restores defaultStr.
     */
    public void initEditTextStatus(final EditText editText, final TextInputLayout inputLayout, final String defaultStr, final String focusStr) {
        String userName = editText.getText().toString().trim();
        if (userName.length() > 0) {
            inputLayout.setHint(focusStr);
        } else {
            inputLayout.setHint(defaultStr);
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
                    inputLayout.setHint(focusStr);
                } else {
                    // While focused, an empty field keeps focusStr. The focus listener restores
                    // defaultStr on blur.
                    if (!editText.hasFocus()) {
                        inputLayout.setHint(defaultStr);
                    }
                }
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    inputLayout.setHint(focusStr);
                } else {
                    String input = editText.getText().toString().trim();
                    if (input.length() == 0) {//还是为空
                        inputLayout.setHint(defaultStr);
                    }
                }
            }
        });
    }

}
