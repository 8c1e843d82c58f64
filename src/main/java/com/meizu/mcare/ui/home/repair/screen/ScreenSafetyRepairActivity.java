/*
 * Collects a repair application made up of a serial number, a service mode, addresses, fault and
 * insurance choices, contact and ID details, and front and back ID photos, then submits it through
 * ScreenSafetyRepairModel. onInitReady binds the views and listeners, then loads fault types and
 * insurance options for the serial already in the field. insureObserver rebuilds the insurance
 * buttons, and their click handlers keep insureList in step with what is selected. Results from
 * the address picker, service-mode picker, device scanner and image picker all return through
 * onActivityResult, which fills the fields that checkInput later validates in a fixed order.
 * submitOrder runs the request only after checkInput passes, and it finishes the screen on
 * success.
 */
package com.meizu.mcare.ui.home.repair.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meizu.common.widget.CircularProgressButton;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.Device;
import com.meizu.mcare.bean.Insure;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.databinding.ActivityScreenSafetyRepairBinding;
import com.meizu.mcare.helper.UserPolicyHelper;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.home.repair.BaseRepairActivity;
import com.meizu.mcare.ui.home.repair.RepairModel;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.ImagePicker;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.widget.WrapLayout;

import flyme.support.v7.app.b_2;

import app.main.PermissionHelper;
import app.main.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;
import app.util.PhoneValidator;
import app.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import preview.PreviewOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.evernote.android.state.StateSaver;
import model.ApiResult;
import cn.talmeno.library.common.widget.CircleCropTransformation;

public class ScreenSafetyRepairActivity extends BaseRepairActivity {
    /**
     * Set from a scan result (request 333); its serial is written into the serial field.
     */
    public Device device;

    private ActivityScreenSafetyRepairBinding binding;
    /**
     * Created on the first submit in submitOrder and reused for later submits.
     */
    public ScreenSafetyRepairModel model;

    /**
     * Address returned by the service-mode picker (request 1); checkInput requires it only when
     * serviceType is 1.
     */
    public Address pickupAddress;
    /**
     * Address returned by the address picker (request 2); checkInput requires it for every service
     * mode.
     */
    public Address sendAddress;
    private CheckBox agreeBox1;
    private CheckBox agreeBox2;
    private CheckBox agreeBox3;

    private ImageView frontPicView;
    private ImageView backPicView;
    /**
     * Stays empty until a picked image passes through handlePicAResult and the login check
     * succeeds; checkInput rejects submission while either path is empty.
     */
    private String frontPicPath = "";
    private String backPicPath = "";
    /**
     * Shared by both image handlers; each one overwrites it and reads it back in its login
     * callback.
     */
    private File tempPicFile = null;
    private RequestOptions imageOptions = null;
    private TextView tipView;

    /**
     * Set only in onActivityResult for request 1: a cancelled result gives 0 and a returned result
     * with data gives 1.
     */
    public int serviceType = -1;//服务方式 -1:未选择 0:自行邮寄 1:上门取件

    // For insure types
    private ArrayList<Insure> insureList = null;

    /**
     * Checks fields in a fixed order, stops at the first failure and shows a single toast for it.
     * For example, a logged-in user with a serial but no service mode gets only the
     * choose-service-type message. newimei holds the contact phone field that PhoneValidator
     * checks, and fifFaTemp holds the serial field.
     */
    private boolean checkInput() {
        String msg = null;
        boolean allOk = true;

        String newimei = binding.etPhone.getText().toString().trim();
        String fifFaTemp = binding.etSn.getText().toString().trim();
        String fifCodeTemp = binding.etVerifyCode.getText().toString().trim();

        if (!UserManager.getInstance().isLoggedIn()) {
            msg = getString(R.string.str_need_login);
            allOk = false;
        } else if (TextUtils.isEmpty(fifFaTemp)) {
            msg = getString(R.string.str_need_serial_number);
            allOk = false;
        } else if (serviceType == -1) {
            msg = getString(R.string.str_need_choose_service_type);
            allOk = false;
        } else if (serviceType == 1 && pickupAddress == null) {
            msg = getString(R.string.str_need_pick_address);
            allOk = false;
        } else if (sendAddress == null) {
            msg = getString(R.string.str_need_send_address);
            allOk = false;
        } else if (!(agreeBox1.isChecked() && agreeBox2.isChecked()&&agreeBox3.isChecked())) {
            msg = "请勾选底部内容";
            allOk = false;
        } else if (!hasInsure()) {
            msg = getString(R.string.str_need_protect_type);
            allOk = false;
        } else if (TextUtils.isEmpty(binding.tvRepairType.getText().toString())) {
            msg = getString(R.string.str_need_repair_type);
            allOk = false;
        } else if (!hasFaultTypes()) {
            msg = getString(R.string.str_need_fault_type);
            allOk = false;
        } else if (hasSpecialFault() && TextUtils.isEmpty(binding.etProblemDesc.getText().toString().trim())) {
            msg = getString(R.string.str_detail_problem_too_short);
            allOk = false;
        } else if (!PhoneValidator.isValidPhone(newimei)) {
            ToastUtils.makeToast(getActivity(), getString(R.string.str_illegal_phone_number), Toast.LENGTH_SHORT).show();
            allOk = false;
            return allOk;
        } else if (TextUtils.isEmpty(fifCodeTemp)) {
            msg = getString(R.string.str_need_verify_code);
            allOk = false;
        } else if (TextUtils.isEmpty(binding.etName.getText().toString().trim())) {
            msg = "请输入姓名";
            allOk = false;
        }else if (TextUtils.isEmpty(binding.etContactPhone.getText().toString().trim())) {
            msg = "请输入电话";
            allOk = false;
        }else if (TextUtils.isEmpty(binding.etIdCard.getText().toString().trim())) {
            msg = "请输入身份证";
            allOk = false;
        }else if(frontPicPath.length()<1||backPicPath.length()<1){
            msg = "请选择图片";
            allOk = false;
        }
        // Every failing branch that reaches this point has set msg, so the toast never gets a null
        // message from these checks.
        if (!allOk) {
            ToastUtils.makeToast(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        return allOk;


    }
    /**
     * Shows the picked front image as soon as it arrives, but stores its path only when checkLogin
     * succeeds. On a failed login, frontPicPath keeps its old value and the failure message is
     * shown.
     */
    public void handlePicAResult( Uri uri){
            if (uri != null) {
                tempPicFile = new File(uri.getPath());
                // From Android Q on, the preview loads through a media Uri looked up for the file
                // path instead of the raw path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Glide.with(this).load(AppUtils.getMediaUriForPath(getApplicationContext(), tempPicFile.getAbsolutePath())).apply(new PreviewOptions().build()).into(frontPicView);
                }
                else {
                    Glide.with(this).load(tempPicFile.getAbsolutePath()).apply(new PreviewOptions().build()).into(frontPicView);
                }

            }
        checkLogin(new BaseActivity.LoginCallback() {
            @Override
            public void onLoginFail(int error, String message) {
                ToastUtils.makeToast(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginSuccess() {
                // Reads the shared tempPicFile when the callback runs; it was just set from the
                // returned uri above.
                if (tempPicFile != null) {
                    Log.d("===========","222222222222222"+tempPicFile.getAbsolutePath());
                                 frontPicPath = tempPicFile.getAbsolutePath();


                }
            }
        });
    }
    /**
     * Same flow as handlePicAResult for the back image: it previews into backPicView and sets
     * backPicPath after a successful login check.
     */
    public void handlePicBResult( Uri uri){

            if (uri != null) {
                tempPicFile = new File(uri.getPath());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Glide.with(this).load(AppUtils.getMediaUriForPath(getApplicationContext(), tempPicFile.getAbsolutePath())).apply(new PreviewOptions().build()).into(backPicView);
                }
                else {
                    Glide.with(this).load(tempPicFile.getAbsolutePath()).apply(new PreviewOptions().build()).into(backPicView);
                }
            }

        checkLogin(new BaseActivity.LoginCallback() {
            @Override
            public void onLoginFail(int error, String message) {
                ToastUtils.makeToast(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoginSuccess() {
                if (tempPicFile != null) {
                    Log.d("===========","222222222222222"+tempPicFile.getAbsolutePath());
                    backPicPath = tempPicFile.getAbsolutePath();

                }
            }
        });
    }

    /**
     * Only writes the serial into the field; insurance types are not reloaded here.
     */
    @Override
    protected void onSnAdded(String fifFa) {
        binding.etSn.setText(fifFa);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_screen_safety_repair;
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.str_screen_safety_repair);
    }

    /**
     * Dispatches on request code: 333 is the scanner, 1 the service-mode picker, 2 the
     * send-address picker, and 160 and 161 the image picker for the front and back photos. Any
     * cancelled result (resultCode 0) other than a scan is caught by the second branch, so the
     * request 1, request 2 and image branches run only for non-zero result codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scanned device replaces the serial text and reloads the insurance options for that
        // serial.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && data != null) {
            device = (Device)data.getSerializableExtra("DEVICE");
            if(device!=null) {
                binding.etSn.setText(device.getSn());
                loadDeviceInfo(device.getSn());
            }
        }else
        if (resultCode == 0) {
            // Reached for any result other than a scan with RESULT_OK whose resultCode is 0, which
            // is RESULT_CANCELED. For request 1 it selects self-mail (serviceType 0) and hides the
            // pickup address row.
            if (requestCode == 1) {
                serviceType = 0;
                binding.tvServiceMode.setText("自行邮寄");
                if(serviceType ==1){
                    binding.layoutPickupAddress.setVisibility(View.VISIBLE);
                }else{
                    binding.layoutPickupAddress.setVisibility(View.GONE);
                }
            }
        } else if(requestCode == 1&&data!=null){
            serviceType = 1;
            binding.tvServiceMode.setText("上门取件");
            if(serviceType ==1){
                binding.layoutPickupAddress.setVisibility(View.VISIBLE);
            }else{
                binding.layoutPickupAddress.setVisibility(View.GONE);
            }
            pickupAddress= (Address)data.getSerializableExtra("ADDRESS");
            if(pickupAddress!=null) {
                binding.tvPickupAddress.setText(pickupAddress.getAddressExtra());
                binding.etPhone.setText(pickupAddress.getPhone());

            }
        }else if(requestCode == 2&&data!=null){

            sendAddress= (Address)data.getSerializableExtra("ADDRESS");
            if(sendAddress!=null) {
                binding.tvSendAddress.setText(sendAddress.getAddressExtra());
                // With pickup chosen, the phone already came from the pickup address, so the send
                // address leaves it alone.
                if(serviceType !=1){
                    binding.etPhone.setText(sendAddress.getPhone());
                }
            }
        } else if (requestCode ==160) {
            handlePicAResult(Uri.parse(ImagePicker.getPathFromUri(this, data.getData())));
        }else if (requestCode ==161) {
            handlePicBResult(Uri.parse(ImagePicker.getPathFromUri(this, data.getData())));
        }
    }

    /**
     * Routes clicks by view id. The request codes passed to the pickers (1, 2, 333, 160, 161) are
     * the ones onActivityResult dispatches on.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.e_screen_btn_shanglian:
                submitOrder();
                break;
            case R.id.e_screen_txt_sendaddress://寄送地址
                // Request code 2 brings the chosen address back as the send address.
                ActivityNavigator.chooseAddress(getActivity(),2,2);
                break;
            case R.id.e_screen_scan_id: //扫码获取机器码
                ActivityNavigator.scanDevice(getActivity(),333);
                break;
            case R.id.fengkongdesc_btn:
                ActivityNavigator.openWebPage(getActivity(),"https://service-page.example/ONSITE.html");
                break;
            case R.id.tv_say://协议条款
                UserPolicyHelper.openOnlinePolicy(this,"pp",getString(R.string.str_policy_title));
                break;
            case R.id.e_screen_btn_getsecode://获取验证码
                // The code is sent to the number in etPhone, the same field that the address
                // results fill.
                sendSmsCode(binding.etPhone.getText().toString(), binding.btnGetCode, false);
                break;
            case R.id.e_screen_select_repairtype_layout://选择服务类型
                String fifFa=binding.etSn.getText().toString();
                showRepairTypeDialog(1,binding.tvRepairType,fifFa);
                break;
            // The service-mode picker needs a serial and a chosen repair type, whose RepairType
            // tag supplies the type code. If either is missing, a toast is shown and nothing
            // opens.
            case R.id.e_screen_repair_status_layout:
                if(binding.etSn.getText().toString().trim().length()==0) {
                    String msg = getString(R.string.str_need_serial_number);
                    ToastUtils.showToast(getActivity(), msg);
                    return;

                }
                if(binding.tvRepairType.getTag() ==null){
                    String msg = getString(R.string.str_need_repair_type);
                    ToastUtils.showToast(getActivity(), msg);
                    return;
                }
                String typeCode=((RepairType)binding.tvRepairType.getTag()).getCode();
                ActivityNavigator.chooseServiceMode(getActivity(),1,1,typeCode,binding.etSn.getText().toString().trim());
                break;
            case R.id.picA://添加图片
                showImagePickA(frontPicView);
                break;
            case R.id.pic_show://展示图片
                // Opens the demo picture screen, which only shows a fixed layout.
                Intent intent = new Intent(ScreenSafetyRepairActivity.this, PicActivity.class);
                startActivity(intent);
                    break;
            case R.id.picB://添加图片
               showImagePickB(backPicView);
                break;
            default:
                break;
        }
    }

    /**
     * Requests READ_MEDIA_IMAGES from Tiramisu on and WRITE_EXTERNAL_STORAGE before it. Once
     * granted, it opens the picker with request 160, so the result reaches handlePicAResult
     * through onActivityResult; a denial does nothing.
     */
    public void showImagePickA(View anchorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.requestPermission(Manifest.permission.READ_MEDIA_IMAGES, new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onGranted() {
                    ImagePicker.pickImage(ScreenSafetyRepairActivity.this.getActivity(), 160);
                }
            });
        }else{
            PermissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onGranted() {
                    ImagePicker.pickImage(ScreenSafetyRepairActivity.this.getActivity(), 160);
                }
            });
        }
    }
    /**
     * Same permission and picker flow as showImagePickA, but with request 161, whose result goes
     * to handlePicBResult.
     */
    public void showImagePickB(View anchorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionHelper.requestPermission(Manifest.permission.READ_MEDIA_IMAGES, new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onGranted() {
                    ImagePicker.pickImage(ScreenSafetyRepairActivity.this.getActivity(), 161);
                }
            });
        }else{
            PermissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onGranted() {
                    ImagePicker.pickImage(ScreenSafetyRepairActivity.this.getActivity(),161   );
                }
            });
        }
    }

    /**
     * Restores StateSaver fields before the base setup. binding must be fetched before
     * loadDeviceInfo, bindHints and the listeners, because all of them read it. The first
     * insurance load uses whatever serial the field holds, possibly an empty one.
     */
    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        StateSaver.restoreInstanceState(this,savedInstanceState );
        super.onInitReady(savedInstanceState);
        binding = (ActivityScreenSafetyRepairBinding) getDataBinding();
        loadFaultTypes();
        loadDeviceInfo(binding.etSn.getText().toString().trim());
        bindHints();

        frontPicView = binding.ivPicFront;
        backPicView = binding.ivPicBack;


        agreeBox1 = binding.cbAgreeFirst;
        agreeBox2 = binding.cbAgreeSecond;
        agreeBox3 = binding.cbAgreeThird;
        tipView = binding.tvTip;

        imageOptions = new RequestOptions()
                .transform(new CircleCropTransformation(getApplicationContext()))
                .signature(new ObjectKey(Long.toString(System.currentTimeMillis())))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Touching or scrolling the page takes focus from the serial field, which fires its focus
        // listener and so reloads the insurance options. Returning false lets the scroll view
        // still handle the event.
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (binding.etSn.hasFocus()) {
                        binding.etSn.clearFocus();
                    }
                }
                return false;
            }
        });
        binding.scrollView.setOnScrollListener(getScrollListenerForScrollView());
        //序列号输入框失去焦点时按输入的序列号重新加载保险类型
        binding.etSn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, a non-empty serial reloads the insurance options, and the
                // keyboard is hidden in every case.
                if (!hasFocus) {
                    String sn = binding.etSn.getText().toString().trim();
                    if (!TextUtils.isEmpty(sn)) {
                        loadDeviceInfo(sn);
                    }
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = getWindow().peekDecorView();
                    if (v != null) {
                        im.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        // While the description text overflows its box, the parent is told not to intercept
        // touches, so dragging scrolls the text rather than the page. The hold is released on
        // ACTION_UP.
        binding.etProblemDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.e_screen_repair_detail_desc && AppUtils.isTextOverflowing(binding.etProblemDesc)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Records the page visit with its entry source; mFrom also keeps that source for the
        // submit event in submitOrder.
        if (getIntent() != null) {
            mFrom = getIntent().getStringExtra("From");
            HashMap<String, String> map = new HashMap();
            map.put("source_block_name", mFrom);
            AnalyticsUtils.recordEvent("page_send_repair", map);
        }
    }

    /**
     * Saves StateSaver fields into the same bundle that onInitReady restores from.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        StateSaver.saveInstanceState(this,outState );
        super.onSaveInstanceState(outState);
    }

    /**
     * One observer shared by every getInsureTypes call that loadDeviceInfo makes.
     */
    private  OnLiveObserver<List<Insure>> insureObserver = new OnLiveObserver<List<Insure>>() {
        @Override
        public void onError(int error, String message) {
            // Only error 10080 is handled. The insurance options are hidden and cleared, the
            // message is shown inline and in a dialog, and the dialog's confirm button opens mail
            // repair and closes this screen. Other errors change nothing.
            if (error == 10080) {
                WrapLayout layout = (WrapLayout) getDataBinding().getRoot().findViewById(R.id.e_screen_wrap_layout_insure_types);
                layout.setVisibility(View.GONE);
                layout.removeAllViews();
                if (insureList != null) {
                    insureList.clear();
                }
                binding.tvInsureTip.setVisibility(View.VISIBLE);
                binding.tvInsureTip.setText(message);
                new b_2.a_2(getActivity())
                        .o(message)
                        .q("取消", null)
                        .w("寄送快修", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityNavigator.openMailRepair(getActivity(), "【寄送快修】入口");
                                finish();
                            }
                        }).c()
                        .show();
            }
        }

        @Override
        public void onSuccess(final List<Insure> data) {
            // A null or empty list leaves the earlier buttons and selections as they were.
            if (data != null && data.size() > 0) {
                // A fresh list, together with removeAllViews below, drops any selections made for
                // an earlier serial.
                insureList = new ArrayList<Insure>();
                //for insure type
                WrapLayout layout = (WrapLayout) getDataBinding().getRoot().findViewById(R.id.e_screen_wrap_layout_insure_types);
                layout.setVisibility(View.VISIBLE);
                layout.removeAllViews();
                binding.tvInsureTip.setVisibility(View.GONE);
                for (final Insure insure : data) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_button_select, null);
                    final CircularProgressButton stateButton = (CircularProgressButton) view.findViewById(R.id.cpb_state);
                    stateButton.setStateColorSelector(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.common_spark_radio_selector_text_selector), ContextCompat.getColorStateList(getActivity(), R.color.common_spark_radio_selector));
                    stateButton.setStateText(CircularProgressButton.State.IDLE, insure.getName());
                    layout.addView(view);

                    stateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button toggles on its own, so several options can be selected
                            // at once. The button is restyled and insureList updated first, and
                            // the selected flag is flipped last, so isSelected still gives the old
                            // state while the handler runs.
                            boolean checked;
                            checked = stateButton.isSelected();
                            if (checked) {
                                stateButton.setStateTextColor(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.common_spark_subheading_text_color));
                                stateButton.setStateColorSelector(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.common_spark_radio_selector_text_selector), ContextCompat.getColorStateList(getActivity(), R.color.common_spark_radio_selector));
                                if (insureList.contains(insure)) {
                                    insureList.remove(insure);
                                }
                            } else {
                                stateButton.setStateTextColor(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.common_spark_blue_text));
                                stateButton.setStateColorSelector(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.common_spark_blue_sub_selector), ContextCompat.getColorStateList(getActivity(), R.color.common_spark_radio_selector));
                                insureList.add(insure);
                            }
                            stateButton.setSelected(!checked);
                        }
                    });
                }
            }
        }
    };


    /**
     * True only after at least one insurance option has been toggled on since the last load.
     */
    public boolean hasInsure() {
        return insureList != null && insureList.size() != 0;
    }
     /**
      * Validates first, logs the click with the entry source, then gathers the whole form into a
      * single submitRepairApply call. repairPolicyId and errorFlag are passed as the constant 1,
      * and serType passes serviceType through unchanged.
      */
     public void submitOrder() {
        if (!checkInput()) {
            return;
        }
         HashMap<String, String> map = new HashMap<String, String>();
         map.put("source_block_name", mFrom);
         AnalyticsUtils.recordEvent("click_send_order", map);

        String mobileNum = binding.etPhone.getText().toString().trim();
        String modlCode = binding.etVerifyCode.getText().toString().trim();//验证码
        String newimei = binding.etSn.getText().toString().trim();

        // Uses the pickup address for serviceType 1 and the send address otherwise; checkInput has
        // already ensured that the chosen one is non-null.
        final Address address = serviceType == 1 ? pickupAddress : sendAddress;
        String utmSource = address.getName();
        int serType =  serviceType;//-1,0, 1
        String problemType = joinFaultTypeNames();
        String problemDesc = binding.etProblemDesc.getText().toString().trim();
        int repairPolicyId = 1;
        String insureProps = joinInsureIds();
        // The repair type code comes from the RepairType stored as the label's tag.
        String repairBrand = ((RepairType) binding.tvRepairType.getTag()).getCode();
        int errorFlag = 1;
        String idName =binding.etName.getText().toString().trim();
        String recipientsPhone =  binding.etContactPhone.getText().toString().trim();
        String idNo =  binding.etIdCard.getText().toString().trim();
        String proveIdFront = frontPicPath;
        String proveIdBack = backPicPath;
        if(model ==null){
            model = newModel(ScreenSafetyRepairModel.class);
        }
        final MutableLiveData resultLive=model.submitRepairApply(mobileNum,modlCode, newimei, utmSource, serType, pickupAddress,sendAddress, problemType, problemDesc, repairPolicyId,repairBrand,insureProps, errorFlag, idName, idNo, recipientsPhone, proveIdFront, proveIdBack);
        // The observer removes itself on its first change, so an earlier request's observer does
        // not fire again when the user submits again. On success it shows a toast, opens the
        // repair orders list and finishes this screen.
        resultLive.observe(this, new OnLiveObserver<CreateOrder>() {
            @Override
            public void onChanged(@Nullable ApiResult<CreateOrder> createOrderApiResult) {
                super.onChanged(createOrderApiResult);
                resultLive.removeObserver(this);
            }

            @Override
            public void onError(int error, String message) {

            }

            @Override
            public void onSuccess(CreateOrder data) {
                ToastUtils.makeToast(getApplicationContext(), getString(R.string.str_submit_repair_apply_success), Toast.LENGTH_SHORT).show();
                ActivityNavigator.openRepairOrders(getActivity());
                getActivity().finish();

            }
        });
    }
    /**
     * Joins the selected insurance ids with commas and drops the trailing one: ids 3 and 7 give
     * "3,7", and no selection gives an empty string. It iterates insureList, which is non-null
     * whenever submitOrder reaches this call because checkInput ran hasInsure first.
     */
    public String joinInsureIds() {
        StringBuilder innse_ids = new StringBuilder();
        for (Insure insure : insureList) {
            innse_ids.append(insure.getId()).append(",");
        }
        String joined = innse_ids.toString();
        if ("".equals(joined)) {
            return "";
        }
        return joined.substring(0, joined.length() - 1);
    }

    /**
     * Fetches insurance types for the given serial and creates repairModel on first use. Each call
     * attaches insureObserver, owned by this activity, to the LiveData that getInsureTypes
     * returns.
     */
    public void loadDeviceInfo(String sn) {
        if (repairModel == null) {
            repairModel = newModel(RepairModel.class);
        }
        repairModel.getInsureTypes(sn).observe(this, insureObserver);

    }
    /**
     * Pairs each input with its label, passing one hint text and one label text to bindHintOnFocus
     * for each pair.
     */
    public void bindHints() {
        bindHintOnFocus(binding.etSn, binding.tvSnLabel, getString(R.string.str_need_serial_number), getString(R.string.str_need_serial_number));
        bindHintOnFocus(binding.etPhone, binding.tvPhoneLabel, "请先选择地址，号码自动获取", "验证手机号");
        bindHintOnFocus(binding.etVerifyCode, binding.tvVerifyCodeLabel, getString(R.string.str_hint_verify_code), "验证码");
        bindHintOnFocus(binding.etName, binding.tvNameLabel, "请输入姓名", "姓名");
        bindHintOnFocus(binding.etContactPhone, binding.tvContactPhoneLabel, "请输入电话", "电话");
        bindHintOnFocus(binding.etIdCard, binding.tvIdCardLabel, "请输入身份证", "身份证");
    }
}
