/*
 * Shows insurance information for a device and lets the user switch devices from the toolbar. On
 * init it loads insurance using the stored session id. The toolbar action view shows the phone's
 * model name and opens device selection with request code 100. The Device that comes back replaces
 * the shown name and starts a new insurance load for its sn. Clicks on the repair buttons and
 * links handled in onClick only record analytics events.
 */
package com.meizu.mcare.ui.home.repair;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.bean.Insurance;
import com.meizu.mcare.databinding.ActivityRepairBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import app.main.UserManager;

import app.util.AnalyticsUtils;
import app.util.SystemUtils;

import model.ApiResult;

public class RepairActivity extends BaseActivity {
    /**
     * Created lazily in loadInsurance; this class extends BaseActivity directly, so it keeps its
     * own model.
     */
    private RepairModel repairModel;
    private ActivityRepairBinding binding;
    /**
     * Assigned in onCreateOptionsMenu and null until the menu is built, which is why
     * onActivityResult checks it before use.
     */
    private TextView deviceView;
    /**
     * Passed to device selection and matched in onActivityResult; as a final field with a constant
     * initializer it can serve as a switch case label.
     */
    private final int deviceRequestCode = 100;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.title_home_repair);
    }

    /**
     * Writes the title and detail into the binding only when the payload is non-null; errors and
     * null payloads leave the previous text in place.
     */
    public void loadInsurance(String sn) {
        if(repairModel==null)repairModel = newModel(RepairModel.class);
        MutableLiveData<ApiResult<Insurance>> liveData = repairModel.getInsurance(sn);
        liveData.observe(this, new OnLiveObserver<Insurance>() {
            @Override
            public void onSuccess(Insurance ins) {
                if (ins != null) {
                    binding.textInsuranceTitle.setText(ins.getTitle());
                    binding.textInsuranceDetail.setText(ins.getDetail());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case deviceRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    if(data!=null) {
                        // The device picker has to return a Device under the DEVICE extra for this
                        // cast to succeed.
                        Device device = (Device) data.getSerializableExtra("DEVICE");
                        if (deviceView != null && device != null) {
                            deviceView.setText(device.getName());
                            loadInsurance(device.getSn());
                        }
                    }
                }
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_for_send:
                AnalyticsUtils.trackEvent(getApplicationContext(),"HOME_SEND_REPAIR_CLICK");
                break;
            case R.id.button_for_reservation:
                AnalyticsUtils.trackEvent(getApplicationContext(),"HOME_RESERVATION_REAPIR_CLICK");
                break;
            case R.id.button_for_onsite:
                AnalyticsUtils.trackEvent(getApplicationContext(),"HOME_ONSITE_REPAIR_CLICK");
                break;
            case R.id.text_repair_check:
                AnalyticsUtils.trackEvent(getApplicationContext(),"HOMEPAGE_REPAIR_ORDER");
                break;
            case R.id.text_home_sm:
                AnalyticsUtils.trackEvent(getApplicationContext(),"HOMEPAGE_REPAIR_PARTS_PRICE");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_main_menu, menu);

        final MenuItem item =menu.findItem(R.id.action_change_model);
        // Kept so onActivityResult can later replace the model name with the chosen device's name.
        deviceView = (TextView) item.getActionView().findViewById(R.id.text_view_device);
        deviceView.setText(SystemUtils.getModel());
        // The custom action view takes clicks itself, so it forwards them to onOptionsItemSelected
        // to reach the same device-select branch.
        item.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(item);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // Must be set before any insurance result arrives, because onSuccess writes through
        // binding.
        binding = (ActivityRepairBinding) getDataBinding();
        // The stored session id serves as the serial number for the first insurance lookup.
        loadInsurance(UserManager.getInstance().getSessionId());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_change_model:
                // The selected device comes back through onActivityResult under this same request
                // code.
                ActivityNavigator.openDeviceSelect(getActivity(), deviceRequestCode);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
