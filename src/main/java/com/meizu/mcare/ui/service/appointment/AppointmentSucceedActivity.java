/*
 * Shows the confirmation screen after an appointment is booked and lets the user leave it or
 * cancel the booking. onInitReady reads the "time" and "no" extras from the launching intent,
 * shows the time and keeps the number for later. A click on the return view opens the main screen.
 * A click on the cancel view asks for confirmation, then sends the kept number through a lazily
 * created AppointmentManagerModel and observes the result with this activity as lifecycle owner:
 * success toasts and finishes, failure toasts the server message or a fallback.
 */
package com.meizu.mcare.ui.service.appointment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ToastUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.databinding.ActivityAppointmentSucceedBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import model.ApiResult;

public class AppointmentSucceedActivity extends BaseActivity {

    TextView mTVTime;
    private String mTime;
    private String mNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_appointment_succeed;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        ActivityAppointmentSucceedBinding binding = (ActivityAppointmentSucceedBinding) getDataBinding();
        mTVTime = binding.tvTime;
        // getStringExtra gives null when an extra is absent, so mTime or mNo can be null; mNo is
        // only read again when a cancellation is confirmed.
        mTime = getActivity().getIntent().getStringExtra("time");
        mNo = getActivity().getIntent().getStringExtra("no");
        mTVTime.setText(mTime);
    }

    @Override
    public String getToolBarTitle() {
        return "预约成功";
    }

    @Override
    public void onClick(View view) {
        // Only these two view ids are handled; any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.tv_return_home:
                ActivityNavigator.openMain(getActivity());
                break;
            case R.id.tv_cancel_reservation:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setIconAttribute(android.R.attr.alertDialogIcon).setTitle("是否撤销预约");
                builder.setNegativeButton(R.string.cancel, null)
                        .setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The model is created on the first confirmed cancellation and
                                // reused on later ones, so repeated taps share one instance.
                                if (mAppointmentManagerModel == null) {
                                    mAppointmentManagerModel = newModel(AppointmentManagerModel.class);
                                }
                                mAppointmentManagerModel.cancelAppointment(mNo).observe(getActivity(), new OnHttpResultObserver() {

                                    @Override
                                    public void onError(int code, String msg) {
                                        // A null or empty server message is replaced by the
                                        // fallback text, so the toast never shows blank.
                                        ToastUtils.makeToast(getActivity(), msg != null && !msg.isEmpty() ? msg : "撤销失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(ApiResult httpResult) {
                                        // Nothing here re-checks the result, because every success
                                        // path goes through onCancelCallFormSuccess.
                                        onCancelCallFormSuccess();
                                    }

                                });
                            }
                        }).show();
                break;
        }
    }

    /**
     * Stays null until the user first confirms a cancellation.
     */
    private AppointmentManagerModel mAppointmentManagerModel;

    public void onCancelCallFormSuccess() {
        ToastUtils.makeToast(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
        // Closing the screen keeps the user from cancelling the same booking a second time from
        // it.
        finish();
    }
}
