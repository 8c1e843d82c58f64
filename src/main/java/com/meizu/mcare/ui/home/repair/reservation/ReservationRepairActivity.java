/*
 * Runs the reservation-repair form. It settles on a province and city from intent extras, a
 * location lookup or a region-picker result, and loads that city's service centers into a
 * selectable list. It then fetches dates and time slots for the selected center and submits the
 * order through ReservationRepairModel. Picking a region or tapping a center calls clearSelection,
 * because dates and slots belong to one center, and choosing a new date drops the chosen time.
 * selectedDay and selectedTime are shared by both pickers, validateInput and submitOrder, and
 * submitOrder reads them only after validateInput has passed.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.talmeno.library.common.utils.CustomLinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.bean.RMServiceCenter;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.bean.SelectDayAndTime;
import com.meizu.mcare.databinding.ActivityReservationRepairBinding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.home.repair.BaseRepairActivity;
import com.meizu.mcare.ui.home.store.RetailStoreActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;

import model.ApiResult;

import app.main.LocationHelper;
import app.main.UserManager;

import app.util.AnalyticsUtils;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReservationRepairActivity extends BaseRepairActivity {
    /**
     * Device returned by the device picker (request code 333); its SN is copied into editSn when
     * it is not null.
     */
    public Device device;
    private ActivityReservationRepairBinding binding;
    /**
     * Stays -1 until the region picker returns ids; -1 is also the default taken when the result
     * lacks them.
     */
    private int provinceId = -1;
    private int cityId = -1;
    /**
     * City is the only argument of the service-center request, and both values go into the order;
     * they can stay null when location lookup fails and no region is picked.
     */
    private String province;
    private String city;
    private ReservationRepairModel model;
    private ServiceCenterAdapter serviceCenterAdapter;
    /**
     * Set only by the date dialog for a day whose status is not 0; reset by clearSelection.
     */
    private SelectDayAndTime selectedDay;
    /**
     * Always a bucket of selectedDay, because any change of day resets it to null.
     */
    private SelectDayAndTime.TimebucketsBean selectedTime;
    private CheckBox agreeCheckBox;
    /**
     * 定位监听
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {

        @Override
        public void onLocationResult(AMapLocation data) {
            // A null fix shows a toast asking for manual selection. Otherwise it stores the names,
            // posts a LocationUpdateEvent to EventBus subscribers and reloads centers for the new
            // city.
            if (data != null) {
                province = data.getProvince();
                city = data.getCity();
                if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                    binding.tvSelectedRegion.setText(province + " " + city);
                }
                EventBus.getDefault().post(new RetailStoreActivity.LocationUpdateEvent());
                loadServiceCenters();
            } else {
                ToastUtils.makeToast(getActivity(), "获取不到当前城市,请手动选择", Toast.LENGTH_SHORT).show();
            }
        }


    };

    /**
     * Runs when editSn loses focus with non-empty text, including the clearFocus calls at the top
     * of onClick.
     */
    private void onSnFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus && !binding.editSn.getText().toString().isEmpty()) {
            checkNeedVCode(binding.editSn.getText().toString());
        }
    }

    @Override
    protected void onSnAdded(String sn) {
         binding.editSn.setText(sn);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reservation_repair;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.page_title_reservation_repair);
    }

    /**
     * A single observer instance is reused for every load, and the model returns the same LiveData
     * each time, so repeated observe calls with this owner do not stack duplicate deliveries.
     */
    private OnLiveObserver<RMServiceCenter> serviceCenterObserver = new OnLiveObserver<RMServiceCenter>() {


        @Override
        public void onSuccess(RMServiceCenter data) {
            // On success the list is shown and the empty text hidden, even when the returned list
            // is empty.
            binding.loadingView.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The first center is preselected, so getSelectedCenter is non-null after any
            // non-empty load. An empty list clears the previous contents and selection.
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                data.getList().get(0).setSelected(true);
                // The first non-empty load builds the layout manager, adapter and click listener;
                // later loads go through the existing adapter.
                if (serviceCenterAdapter == null) {
                    binding.recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
                    serviceCenterAdapter = new ServiceCenterAdapter(data.getList());
                    binding.recyclerView.setHasFixedSize(true);
                    binding.recyclerView.setAdapter(serviceCenterAdapter);
                    serviceCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Selection is matched by name, so every center sharing the tapped
                            // name becomes selected: with two centers named the same, tapping
                            // either flags both, and getSelectedCenter returns the earlier one.
                            RMServiceCenter.ServiceCenter clickItem = serviceCenterAdapter.getData().get(position);

                            for (RMServiceCenter.ServiceCenter serviceCenter : serviceCenterAdapter.getData()) {
                                if (serviceCenter.getName().equals(clickItem.getName())) {
                                    serviceCenter.setSelected(true);
                                } else {
                                    serviceCenter.setSelected(false);
                                }
                            }
                            // Every row may have changed its flag, so the whole list is redrawn.
                            serviceCenterAdapter.notifyDataSetChanged();
                            // The old date and time came from the previous center, so they are
                            // dropped even when the same center is tapped again.
                            clearSelection();

                        }
                    });
                } else {
                    serviceCenterAdapter.a0(data.getList());
                }
            } else if (serviceCenterAdapter != null) {
                serviceCenterAdapter.a0(new ArrayList<>());
            }

        }

        @Override
        public void onError(int code, String msg) {
            binding.loadingView.setVisibility(View.GONE);
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            // The server message is shown for error code 201303 or whenever a city is known; with
            // no city a fixed prompt to choose a store is shown instead.
            if (201303 == code || !TextUtils.isEmpty(city)) {
                binding.tvEmpty.setText(msg);
            } else {
                binding.tvEmpty.setText("请选择门店");
            }
        }

    };

    /**
     * Resets only the date and time state and their labels; the center selection is left as it is.
     */
    public void clearSelection() {
        selectedDay = null;
        selectedTime = null;
        binding.tvDate.setText("");
        binding.tvTime.setText("");
    }

    //提交
    public void submitOrder() {
        // A failed check has already shown its toast. Passing guarantees that selectedDay and
        // selectedTime are non-null for the dereferences below.
        if(!validateInput()){
            return;
        }

        // The analytics event is sent once validation passes, tagged with the mFrom source read in
        // onInitReady.
        HashMap<String, String> eventArgMap = new HashMap<String, String>();
        eventArgMap.put("source_block_name", mFrom);
        AnalyticsUtils.trackPageWithParams("click_reservation_order", eventArgMap);
        if (model != null) {
            String phone = binding.editPhone.getText().toString().trim();
            String smsCode = binding.editSmsCode.getText().toString().trim();
            String sn = binding.editSn.getText().toString().trim();
            String userName = binding.editName.getText().toString().trim();
            String fault_type = joinFaultTypeNames();
            String fault_desc = binding.editInput.getText().toString().trim();
            // Both stay empty strings when nothing is selected; the try block also absorbs the
            // exception thrown when serviceCenterAdapter is still null.
            String agency_no = "";
            String serviceId = "";
            try {
                if (serviceCenterAdapter.getSelectedCenter() != null) {
                    agency_no = serviceCenterAdapter.getSelectedCenter().getAgency_no();
                    serviceId = serviceCenterAdapter.getSelectedCenter().getId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Every dash is stripped from the day's ymd text, so a dash-separated year-month-day
            // is sent as its digits alone.
            String ymd = selectedDay.getYmd().replace("-", "");
            String time = selectedTime.getTime();
            String mainFaultCode = ((RepairType) binding.tvFaultType.getTag()).getCode();

            // The 2 passed as order type is the same constant given to showRepairTypeDialog. The
            // main fault code comes from the RepairType stored as the tag of tvFaultType.
            MutableLiveData liveData = model.createOrder(phone, smsCode, sn, userName, province, city, agency_no, serviceId, ymd, time, fault_type, fault_desc, 2, mainFaultCode);
            liveData.observe(this, new OnLiveObserver<CreateOrder>() {

                @Override
                public void onChanged(@Nullable ApiResult<CreateOrder> result) {
                    super.onChanged(result);
                    // createOrder builds a new LiveData for each call; the observer detaches after
                    // the first result, so it handles exactly one reply.
                    liveData.removeObserver(this);
                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onSuccess(CreateOrder data) {
                    ToastUtils.makeToast(getApplicationContext(), getString(R.string.tip_apply_success), Toast.LENGTH_SHORT).show();
                    ActivityNavigator.openOrderSuccess(getActivity());
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Shows the loading view before the request; serviceCenterObserver later swaps it for the list
     * or the empty text. City may be null at this point.
     */
    public void loadServiceCenters() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.tvEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        if (model != null) {
            model.getServiceCenters(city).observe(getActivity(), serviceCenterObserver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 333 pairs with openSelectDevice in onClick. Any other request that returns
        // RESULT_OK with data is read as a region-picker result.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            if (data != null) {
                Device device = (Device) data.getSerializableExtra("DEVICE");
                this.device = device;
                if (device != null) {
                    binding.editSn.setText(device.getSn());
                }
            }
        } else {
            if (data != null && resultCode == RESULT_OK) {
                province = data.getStringExtra("PROVINCE");
                city = data.getStringExtra("CITY");
                provinceId = data.getIntExtra("PROVINCE_ID", -1);
                cityId = data.getIntExtra("CITY_ID", -1);
                binding.tvSelectedRegion.setText(province + " " + city);
                // The new city invalidates the selected center's dates and slots, so they are
                // cleared before the centers reload.
                clearSelection();
                loadServiceCenters();
            }
        }
    }

    public void showDatePicker() {
        // A selected center is required because slots are fetched per center id; the slots are
        // requested again on every open, with no caching.
        if (serviceCenterAdapter == null || serviceCenterAdapter.getSelectedCenter() == null) {
            ToastUtils.showToast(getApplicationContext(), "请选择服务中心");
            return;
        }
        if (model != null) {
            try {
                //先获取数据
                RMServiceCenter.ServiceCenter serviceCenter = serviceCenterAdapter.getSelectedCenter();
                if (serviceCenter != null) {
                    MutableLiveData liveData = model.getReserveTimes(serviceCenter.getId());
                    liveData.observe(this, new OnLiveObserver<List<SelectDayAndTime>>() {
                        @Override
                        public void onChanged(@Nullable ApiResult<List<SelectDayAndTime>> result) {
                            super.onChanged(result);
                            liveData.removeObserver(this);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showToast(getApplicationContext(), msg);
                        }

                        @Override
                        public void onSuccess(List<SelectDayAndTime> data) {
                            if (data != null && data.size() != 0) {

                                String[] days = new String[data.size()];
                                // The dialog opens on the entry whose ymd equals the date label.
                                // For example, with days d0, d1, d2 and the label showing d1, it
                                // opens on index 1; with an empty or unmatched label it opens on
                                // 0.
                                int selectedIndex = 0;
                                String previousYmd = binding.tvDate.getText().toString();
                                for (int i = 0; i < data.size(); i++) {
                                    days[i] = data.get(i).getYmd();
                                    if (!TextUtils.isEmpty(previousYmd)) {
                                        if (data.get(i).getYmd().equals(previousYmd)) {
                                            selectedIndex = i;
                                        }
                                    }
                                }
                                new flyme.support.v7.app.b_2.a_2(getActivity(), R.style.SelectDialog)
                                        .z("请选择日期")
                                        .x(days, selectedIndex, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                SelectDayAndTime day = data.get(which);
                                                // A day with status 0 is refused with a fully-booked
                                                // toast, and the dialog stays open so another day
                                                // can be picked.
                                                if (day.getStatus() == 0) {
                                                    ToastUtils.showToast(getApplicationContext(),day.getYmd() + " 当天已约满,请重新选择");
                                                } else {
                                                    selectedDay = day;
                                                    // Time buckets belong to a day, so any earlier time
                                                    // is dropped when a day is accepted.
                                                    selectedTime = null;
                                                    binding.tvTime.setText("");
                                                    binding.tvDate.setText(selectedDay.getYmd());
                                                    dialog.dismiss();
                                                }
                                            }
                                        }).c().show();

                            } else {
                                // A null or empty slot list gives a try-later toast and no dialog.
                                ToastUtils.showToast(getApplicationContext(), "没有获取到数据,请稍后再试");
                            }

                        }
                    });
                }
            } catch (Exception e) {

            }
        }
    }

    public void showTimePicker() {
        // With no day chosen, it toasts and opens the date picker instead, since the time labels
        // come from selectedDay's buckets.
        if (selectedDay == null) {
            ToastUtils.showToast(getApplicationContext(), "请先选择日期");
            showDatePicker();
            return;
        }
        String[] timeBucket = new String[selectedDay.getTimebuckets().size()];
        // Preselection works as in the date dialog: it matches the time label, else index 0.
        // Unlike days, buckets have no status check here.
        int previousTimeSelectIndex = 0;
        String previousTime = binding.tvTime.getText().toString();
        for (int i = 0; i < selectedDay.getTimebuckets().size(); i++) {
            timeBucket[i] = selectedDay.getTimebuckets().get(i).getTime();
            if (!TextUtils.isEmpty(previousTime)) {
                if (selectedDay.getTimebuckets().get(i).getTime().equals(previousTime)) {
                    previousTimeSelectIndex = i;
                }
            }
        }
        new flyme.support.v7.app.b_2.a_2(getActivity(), R.style.SelectDialog)
                .z("请选择时间")
                .x(timeBucket, previousTimeSelectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped index points into the same bucket list that built the labels,
                        // so the label and selectedTime stay in step.
                        selectedTime = selectedDay.getTimebuckets().get(which);
                        binding.tvTime.setText(selectedTime.getTime());
                        dialog.dismiss();
                    }
                }).c().show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Clearing focus first lets editSn's focus listener send a non-empty SN to checkNeedVCode
        // before any button action runs.
        binding.editSn.clearFocus();
        binding.editSmsCode.clearFocus();
        binding.editPhone.clearFocus();
        binding.editInput.clearFocus();

        switch (view.getId()) {
            case R.id.btn_commit:
                submitOrder();
                break;
            case R.id.tv_get_sms:
                sendSmsCode(binding.editPhone.getText().toString(), binding.tvGetSms, true);
                break;
            case R.id.tv_selected_region:
                ActivityNavigator.openSelectRegion(getActivity(), false);
                break;
            case R.id.service_item_date:
                binding.editSn.clearFocus();
                showDatePicker();
                break;
            case R.id.service_item_time:
                binding.editSn.clearFocus();
                showTimePicker();
                break;
            case R.id.btn_add_sn:
                // 333 is the request code onActivityResult matches to read back the chosen Device.
                ActivityNavigator.openSelectDevice(getActivity(), 333);
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openWebView(getActivity(), "https://service-pages.example/ONSITE.html");
                break;
            case R.id.tv_private_policy:
                UserPolicyHelper.openOnlinePolicy(this, "pp", getString(R.string.private_policy));
                break;
            case R.id.edit_detailed_fault_type:
                binding.editSn.clearFocus();
                // The current SN text goes to showRepairTypeDialog, which fills tvFaultType.
                String model1First = binding.editSn.getText().toString();
                showRepairTypeDialog(2, binding.tvFaultType, model1First);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so a late location result no longer reaches this destroyed
        // activity.
        LocationHelper.getInstance().removeLocationListener(locationListener);
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        super.onInitReady(savedInstanceState);
        // binding must be assigned before anything below touches views, including applyLocation's
        // label update.
        binding = (ActivityReservationRepairBinding) getDataBinding();
        binding.scrollView.setOnScrollListener(getScrollListenerForScrollView());
        if (model == null) {
            model = newModel(ReservationRepairModel.class);
        }
        // These locals shadow the fields; applyLocation copies them into the fields only when both
        // are present.
        String city = getIntent().getStringExtra("CITY");
        String province = getIntent().getStringExtra("PROVINCE");
        // Kept as a field for the agreement check in validateInput.
        agreeCheckBox = binding.cbAgree;
        applyLocation(province, city);
        loadFaultTypes();
        initHints();
        binding.editInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 描述框内容可滚动时不让父布局拦截滑动
                if (v.getId() == R.id.edit_input) {
                    if (AppUtils.isTextOverflowing(binding.editInput)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // scrolling inside the box still work.
                return false;
            }
        });
        binding.editSn.setOnFocusChangeListener((v, hasFocus) -> this.onSnFocusChanged(v, hasFocus));
        if (getIntent() != null) {
            // mFrom is kept for the click_reservation_order event sent from submitOrder.
            mFrom = getIntent().getStringExtra("From");
            HashMap<String, String> eventArgMap = new HashMap<String, String>();
            eventArgMap.put("source_block_name", mFrom);
            AnalyticsUtils.trackPageWithParams("page_reservation_repair", eventArgMap);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getIntent().getStringExtra("CITY");
        getIntent().getStringExtra("PROVINCE");
    }

    public void initHints() {
        bindHintOnFocus(binding.editSn, binding.tvSnHint, getString(R.string.et_hint_add_sn), getString(R.string.et_hint_add_sn));
        bindHintOnFocus(binding.editPhone, binding.tvPhoneHint, "请输入手机号", "验证手机号");
        bindHintOnFocus(binding.editSmsCode, binding.tvSmsCodeHint, getString(R.string.et_hint_smscode), "验证码");
        bindHintOnFocus(binding.editName, binding.tvNameHint, "请填写姓名", "姓名");
    }

    public void applyLocation(String province, String city) {
        // If either extra is missing, the device location is requested and the result arrives in
        // locationListener; otherwise the given names are used at once.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
            //没地址获取定位
            LocationHelper.getInstance().requestLocation(this, locationListener);
        } else {
            this.province = province;
            this.city = city;
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                binding.tvSelectedRegion.setText(this.province + " " + this.city);
            }
            loadServiceCenters();
        }
    }


    /**
     * Checks run in a fixed order and only the first failure is reported. For example, a
     * signed-out user with an empty SN sees only the login message. The phone check shows its own
     * toast through the activity and returns at once.
     */
    private boolean validateInput() {
        String sms_code = binding.editSmsCode.getText().toString().trim();
        String sn = binding.editSn.getText().toString().trim();
        String phone = binding.editPhone.getText().toString().trim();
        boolean formPass = false;
        String errorMsg = null;
        if (!UserManager.getInstance().isLoggedIn()) {
            errorMsg = getString(R.string.tip_subit_need_login);
        } else if (TextUtils.isEmpty(sn)) {
            errorMsg = getString(R.string.tip_sn_invalid);
        } else if (serviceCenterAdapter != null && serviceCenterAdapter.getSelectedCenter() == null) {
            errorMsg = getString(R.string.tip_select_service);
        } else if (selectedDay == null) {
            errorMsg = getString(R.string.tip_select_date);
        } else if (selectedTime == null) {
            errorMsg = getString(R.string.tip_select_time);
        }else if(TextUtils.isEmpty(binding.tvFaultType.getText().toString())){
            errorMsg = getString(R.string.tip_input_device_type);
        }  else if (!hasFaultTypes()) {
            errorMsg = getString(R.string.tip_select_fault_type);
        } else if (hasSpecialFault() && TextUtils.isEmpty(binding.editInput.getText().toString().trim())) {
            errorMsg = getString(R.string.special_fault_desc_is_empty);
        }
        else if (TextUtils.isEmpty(binding.editName.getText().toString().trim())) {
            errorMsg = "请输入姓名";
        } else if(!PhoneValidator.isValidPhone(phone)){
            ToastUtils.makeToast(getActivity(),getString(R.string.tip_input_phone), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(sms_code)) {
            errorMsg = getString(R.string.tip_sms_code);
        } else if (!agreeCheckBox.isChecked()) {
            errorMsg = "请勾选底部内容";
        } else {
            formPass = true;
        }


        // errorMsg is non-null on every path that reaches here with formPass false.
        if (!formPass) {
            ToastUtils.makeToast(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        return formPass;
    }
}
