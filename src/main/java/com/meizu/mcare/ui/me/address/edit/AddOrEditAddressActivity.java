/*
 * Form screen for creating a new address or editing the one passed in the ADDRESS extra. onCreate
 * reads that extra before setup. onInitReady then creates the view model, finds the views,
 * pre-fills the form and shows the delete button only when editing. The region is chosen on a
 * separate screen, whose result fills in the province, city, area and town names and ids. Saving
 * validates the fields, checks login, then calls add or update depending on whether an address was
 * passed in. A successful save or delete finishes with RESULT_OK so the list screen reloads.
 */
package com.meizu.mcare.ui.me.address.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.main.UserManager;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.textinputlayout.TextInputLayout;

import flyme.support.v7.app.q_2;

import model.ApiResult;

public class AddOrEditAddressActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameInput;
    private EditText phoneInput;
    private TextInputLayout regionInputLayout;
    private EditText regionInput;
    private EditText detailInput;
    private com.meizu.common.widget.Switch defaultSwitch;
    private RelativeLayout regionContainer;
    private TextView deleteButton;

    private AddOrEditAddressModel addressModel;

    /**
     * Null in add mode. A non-null value selects edit mode for the title, the delete button, the
     * pre-filled form and the update call.
     */
    private Address address;
    /**
     * The region names only come from the region picker result; in edit mode they stay null until
     * a region is picked again.
     */
    private String province;
    private String city;
    private String area;
    private String town;
    //地址区域信息
    private int provinceId = -1;
    private int cityId = -1;
    private int areaId = -1;
    private int townId = -1;

    /**
     * Only reached from the delete dialog when address is non-null. On success it finishes with
     * RESULT_OK, which makes the list screen reload.
     */
    private void deleteAddress() {
        final MutableLiveData<ApiResult> hasDeleted = addressModel.deleteAddress(address.getClientAddressId());
        hasDeleted.observe(this, new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult result) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_delete_success), Toast.LENGTH_SHORT).show();
                getActivity().setResult(RESULT_OK);
                getActivity().finish();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Copies the passed address's region ids so an unchanged region still passes validation. The
     * region text joins the province, city, area and town names in that order with no separators.
     */
    private void fillForm() {
        if (address != null) {
            provinceId = address.getProvinceId();
            cityId = address.getCityId();
            areaId = address.getAreaId();
            townId = address.getTownId();

            nameInput.setText(address.getName());
            phoneInput.setText(address.getPhone());
            detailInput.setText(address.getAddressExtra());
            regionInput.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getTown());

            // Only an isDefault of 1 turns the switch on.
            defaultSwitch.setChecked(address.getIsDefault() == 1);
        }
    }

    /**
     * Builds a new Address from the trimmed fields instead of modifying the passed one. After
     * validation and a login check, it adds or updates depending on whether an address was passed
     * in.
     */
    private void saveAddress() {
        final String name = nameInput.getText().toString().trim();
        final String phone = phoneInput.getText().toString().trim();
        final String detail = detailInput.getText().toString().trim();
        // The switch maps to the server's flag: 1 for default, 0 otherwise.
        final int isDefault = defaultSwitch.isChecked() ? 1 : 0;
        if (validateInput(name, phone, town, detail)) {
            final Address newAddress = new Address();
            newAddress.setPhone(phone);
            newAddress.setName(name);
            // Gender is always sent as 0 and the street field as an empty string; the typed detail
            // text goes into addressExtra.
            newAddress.setGender(0);
            newAddress.setProvinceId(provinceId);
            newAddress.setCityId(cityId);
            newAddress.setAreaId(areaId);
            newAddress.setTownId(townId);
            newAddress.setAddress("");
            newAddress.setAddressExtra(detail);
            newAddress.setIsDefault(isDefault);

            checkLogin(new LoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if (address == null) {
                        // Names are copied only on add. Neither the add nor the update request in
                        // AddOrEditAddressModel sends them; both send only the ids.
                        newAddress.setProvinceName(province);
                        newAddress.setCityName(city);
                        newAddress.setAreaName(area);
                        newAddress.setTown(town);
                        final MutableLiveData<ApiResult> result = addressModel.addAddress(newAddress);
                        result.observe(getActivity(), new OnHttpResultObserver() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                finishWithSuccess();
                            }
                            @Override
                            public void onError(int code, String msg) {

                            }
                        });
                    } else {
                        // The passed address's id tells the server which record to replace.
                        newAddress.setClientAddressId(address.getClientAddressId());
                        final MutableLiveData<ApiResult> result = addressModel.updateAddress(newAddress);
                        result.observe(getActivity(), new OnHttpResultObserver() {
                            @Override
                            public void onSuccess(ApiResult result) {
                                finishWithSuccess();
                            }

                            @Override
                            public void onError(int code, String msg) {

                            }
                        });
                    }
                }

                @Override
                public void onLoginFail(int code, String message) {
                    ToastUtils.makeToast(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows; an empty name
     * together with an invalid phone reports only the name. Region ids are checked rather than
     * names, so a region filled by fillForm counts as chosen.
     */
    private boolean validateInput(String name, String phone, String town, String detail) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_name_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_phone_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_phone_invalid), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (provinceId == -1) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_region_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cityId == -1) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_region_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (areaId == -1) {
            ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_region_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (townId == -1) {
            ToastUtils.makeToast(getActivity(), getString(R.string.address_town_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.makeToast(getActivity(), getString(R.string.address_detail_empty), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * RESULT_OK is the code the list screen's onActivityResult listens for before reloading.
     */
    public void finishWithSuccess() {
        ToastUtils.makeToast(getApplicationContext(), getString(R.string.address_save_success),
                Toast.LENGTH_SHORT).show();
        getActivity().setResult(RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_or_edit_address;
    }

    @Override
    public String getToolBarTitle() {
        return address == null ? getString(R.string.title_add_address) : getString(R.string.title_edit_address);
    }

    public void initView(View rootView) {
        nameInput = (EditText) rootView.findViewById(R.id.name_input);
        phoneInput = (EditText) rootView.findViewById(R.id.tel_input);
        regionInputLayout = (TextInputLayout) rootView.findViewById(R.id.region_input_layout);
        regionInputLayout.setOnClickListener(this);
        regionInput = (EditText) rootView.findViewById(R.id.region_input);
        regionInput.setOnClickListener(this);
        detailInput = (EditText) rootView.findViewById(R.id.detail_input);
        defaultSwitch = (com.meizu.common.widget.Switch) rootView.findViewById(R.id.address_default_swicth);
        regionContainer = (RelativeLayout) rootView.findViewById(R.id.region_container);
        regionContainer.setOnClickListener(this);

        deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);

        rootView.findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        rootView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked here so a signed-out user gets a toast before validation runs;
                // saveAddress still calls checkLogin afterwards.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ToastUtils.makeToast(getActivity(), getString(R.string.please_login_first), Toast
                            .LENGTH_SHORT).show();
                    return;
                }
                saveAddress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result with data replaces the region; a cancelled picker keeps the previous
        // choice. A missing id extra becomes -1, which validation then rejects.
        if (intent != null && resultCode == RESULT_OK) {
            province = intent.getStringExtra("PROVINCE");
            city = intent.getStringExtra("CITY");
            area = intent.getStringExtra("AREA");
            town = intent.getStringExtra("TOWN");
            provinceId = intent.getIntExtra("PROVINCE_ID", -1);
            cityId = intent.getIntExtra("CITY_ID", -1);
            areaId = intent.getIntExtra("AREA_ID", -1);
            townId = intent.getIntExtra("TOWN_ID", -1);

            regionInput.setText(province + city + area + town);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_input:
            case R.id.region_input_layout:
                // The region picker's result comes back through onActivityResult.
                ActivityNavigator.openSelectRegion(this, true);
                break;
            case R.id.tv_delete:
                ColorStateList[] colorStateLists = {ContextCompat.getColorStateList(getActivity(),
                        com.meizu.common.R.color.mz_alert_showat_bottom_red)};
                final CharSequence[] items = {"删除"};
                // Single-entry bottom sheet. Choosing index 0 while editing deletes the address;
                // anything else only dismisses.
                new q_2.b_2(this)
                        .z("删除地址将无法恢复")
                        .n(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (address != null) {
                                    if (which == 0) {
                                        deleteAddress();
                                        return;
                                    }
                                }
                                dialog.dismiss();
                            }
                        }, true, colorStateLists).B();
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Read before super.onCreate so that address is already set when setup uses it for the
            // title, the form and the delete button.
            address = (Address) getIntent().getExtras().getSerializable("ADDRESS");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        if (addressModel == null) {
            addressModel = newModel(AddOrEditAddressModel.class);
        }

        initView(getDataBinding().getRoot());
        fillForm();
        // The delete button is made visible only in edit mode; in add mode the layout's own
        // visibility stands.
        if (address != null) {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }
}
