/*
 * Lists the signed-in user's registered devices and lets the user register another. onInitReady
 * shows progress, starts a login-checked load and observes the model's shared devicesResult, which
 * turns each device into a section row in SelectDeviceAdapter. Tapping a row either opens a device
 * web page or returns the device to the caller, depending on an intent flag. The menu item opens
 * an input dialog whose submit registers a product; on success the dialog closes and the list
 * reloads through the same devicesResult path.
 */
package com.meizu.mcare.ui.home.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.common.widget.CompleteToast;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.bean.DeviceResult;
import com.meizu.mcare.bean.DevicesSection;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.helper.DialogHelper2;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;

import flyme.support.v7.app.b_2;
import flyme.support.v7.view.menu.FMenuItem;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.ApiResult;

public class SelectDeviceActivity extends StateActivity {

    private RecyclerView recyclerView;
    private SelectDeviceAdapter adapter;
    private SelectDeviceModel model;
    private b_2 dialog;
    /**
     * Defaults to true when the caller sends no KEY_IS_FROM_USER_CENTER extra, so rows open the
     * detail page unless a caller asks for a result.
     */
    private boolean isFromUserCenter;
    /**
     * Holds the language and country of the first configured locale joined by an underscore, e.g.
     * "zh" and "CN" give "zh_CN". It is sent with the device list request and in the detail page
     * URL.
     */
    private String locale;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.device_choice);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields are filled before super.onCreate, so they are already set if the base setup
        // leads into onInitReady and loadDevices.
        isFromUserCenter = getIntent().getBooleanExtra("KEY_IS_FROM_USER_CENTER", true);
        Locale ml = getResources().getConfiguration().getLocales().get(0);
        locale=ml.getLanguage()+"_"+ml.getCountry();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.createble, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void initAdapter() {
        // Built once, on the first successful load; later results only replace its data.
        if (adapter == null) {
            adapter = new SelectDeviceAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Device item = ((DevicesSection) SelectDeviceActivity.this.adapter.t().get(position)).t;
                    // A tap on a row whose device is missing or has no SN is ignored.
                    if (item != null && !TextUtils.isEmpty(item.getSn())) {
                        // 来自用户中心时打开设备详情页,否则返回所选设备
                        if (isFromUserCenter) {
                            ActivityNavigator.openUrl(getActivity(),"https://service.vendor.example/device-detail.html?sn="+item.getSn()+"&lang="+locale);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("DEVICE", item);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
            // Only the rightsBtn child, which the adapter handles in its error-item branch, opens
            // the rights page; other child clicks are ignored.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rightsBtn) {
                        ActivityNavigator.openRights(getActivity(),"【会员权益】入口");
                    }
                }
            });
        }
    }

    private void registerDevice(String sn, String name) {
        // Created lazily here as in onInitReady, so registration works whichever of the two ran
        // first.
        if (model == null) {
            model = newModel(SelectDeviceModel.class);
        }

        // registerProduct gives each registration its own LiveData; the observer removes itself
        // after its result.
        final MutableLiveData<ApiResult> liveData = model.registerProduct(sn, name);
        liveData.observe(this, new OnHttpResultObserver() {
            @Override
            public void onError(int code, String error) {
                liveData.removeObserver(this);
                ToastUtils.showToast(getBaseContext(), error);
            }

            @Override
            public void onSuccess(ApiResult model) {
                // Only success closes the dialog; on error the dialog stays as it is and only a
                // toast shows.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                liveData.removeObserver(this);
                CompleteToast.makeText(SelectDeviceActivity.this, getString(R.string.devce_register_success), Toast.LENGTH_SHORT).show();
                // Reloads through devicesResult, so the new device appears via the observer set up
                // in onInitReady.
                loadDevices();
            }
        });

    }

    private void loadDevices() {
        // The request is sent only after a login check passes; a failed check replaces the screen
        // with the error state.
        checkLogin(new BaseActivity.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                model.loadDevicesBySn(locale);
            }

            @Override
            public void onLoginFail(int code, String error) {
                showError(error, "assets://ic_empty_pay.pag");
            }
        });
    }

    private void showRegisterDialog(String title) {
        // The dialog is created once, and the title only takes effect on that first call. Later
        // calls just reshow the same dialog if it is hidden.
        if (dialog == null) {
            dialog = DialogHelper2.showInputDialog(this, title, new DialogHelper2.InputCallback() {
                @Override
                public void onSubmit(String sn, String phone) {
                    registerDevice(sn, phone);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        recyclerView = ((RecyclerviewBinding) getDataBinding()).recyclerView;
        if (model == null) {
            model = newModel(SelectDeviceModel.class);
        }

        // Progress stays until the observer below calls showContent or showError.
        showProgress();
        loadDevices();

        // devicesResult is a LiveData, so a result set before this registration still reaches the
        // observer once the activity is active.
        model.devicesResult.observe(this, new OnLiveObserver<DeviceResult>() {
            @Override
            public void onError(int code, String error) {
                showError(error, "assets://ic_empty_pay.pag");
            }

            @Override
            public void onSuccess(DeviceResult model) {
                // The adapter is created here, so the RecyclerView has none until a result
                // arrives.
                initAdapter();
                if (model != null) {
                    showContent();
                    // An empty or missing reg list still shows content, with an empty list handed
                    // to a0.
                    List<DevicesSection> devices = new ArrayList<>();
                    if (model.getReg() != null && model.getReg().size() > 0) {
                        for (Device device : model.getReg()) {
                            devices.add(new DevicesSection(device));
                        }
                    }
                    adapter.a0(devices);
                } else {
                    // A null payload is shown as empty data, not as a request error.
                    showError(getString(R.string.tips_empty_data), "assets://ic_empty_pay.pag");
                }
            }
        });
    }

    @Override
    public boolean onMenuItemSelected(int featureId, FMenuItem item) {
        if (item.getItemId() == R.id.pcMenu) {
            // Registration requires login; when the check fails, nothing happens here.
            checkLogin(new BaseActivity.LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    showRegisterDialog("产品信息");
                }

                @Override
                public void onLoginFail(int code, String error) {
                }
            });
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
