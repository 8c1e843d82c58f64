/*
 * Static helpers that each build an explicit Intent for one screen of the app, attach the extras
 * that screen reads, and hand it on to be started. Most methods route through
 * Activities.startActivity, either with no code or with a request code, which is usually 100 and
 * sometimes chosen by the caller. startMainActivity and the two insurance deep-link methods call
 * Activity.startActivity directly instead. The extra keys and their value types are a contract
 * with each target screen: changing a key or a type here means changing where that screen reads
 * it. No state is kept, and each call builds a new Intent from the calling Activity.
 */
package com.meizu.mcare.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.talmeno.library.common.utils.ToastUtils;

import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.home.care.CareActivity;
import com.meizu.mcare.ui.home.device.SelectDeviceActivity;
import com.meizu.mcare.ui.home.message.MessageActivity;
import com.meizu.mcare.ui.home.message.MessageMainActivity;
import com.meizu.mcare.ui.home.message.MessageViewActivity;
import com.meizu.mcare.ui.home.repair.OrderSuccessActivity;
import com.meizu.mcare.ui.home.repair.RepairActivity;
import com.meizu.mcare.ui.home.repair.materials.MaterialsActivity;
import com.meizu.mcare.ui.home.repair.onsite.OnsiteRepairActivity;
import com.meizu.mcare.ui.home.repair.order.OrderActivity;
import com.meizu.mcare.ui.home.repair.order.appraise.AppraiseActivity;
import com.meizu.mcare.ui.home.repair.order.appraise.AppraiseSuccessActivity;
import com.meizu.mcare.ui.home.repair.order.detail.OrderDetailActivity;
import com.meizu.mcare.ui.home.repair.order.detail.OrderStatusActivity;
import com.meizu.mcare.ui.home.repair.order.query.QueryOrderActivity;
import com.meizu.mcare.ui.home.repair.order.query.QueryOrderResultActivity;
import com.meizu.mcare.ui.home.repair.pay.PayActivity;
import com.meizu.mcare.ui.home.repair.reservation.ReservationRepairActivity;
import com.meizu.mcare.ui.home.repair.send.SendRepairActivity;
import com.meizu.mcare.ui.home.repair.type.OnsiteFaultTypeActivity;
import com.meizu.mcare.ui.home.repair.vcode.SelectVCodeActivity;
import com.meizu.mcare.ui.home.repair.vcode.buy.BuyVCodeActivity;
import com.meizu.mcare.ui.home.selfhelp.SelfHelpClassifyActivity;
import com.meizu.mcare.ui.home.selfhelp.SelfHelpMainActivity;
import com.meizu.mcare.ui.home.selfhelp.search.SelfHelpSearchActivity;
import com.meizu.mcare.ui.home.store.RetailStoreActivity;
import com.meizu.mcare.ui.home.store.detail.StoreDetailActivity;
import com.meizu.mcare.ui.home.store.selectcity.SelectCityActivity;
import com.meizu.mcare.ui.home.video.VideoActivityNew;
import com.meizu.mcare.ui.home.video.VideoListActivity;
import com.meizu.mcare.ui.home.video.VideoMainActivity;
import com.meizu.mcare.ui.home.vip.VipActivity;
import com.meizu.mcare.ui.me.MeActivity;
import com.meizu.mcare.ui.me.address.AddressActivity;
import com.meizu.mcare.ui.me.address.edit.AddOrEditAddressActivity;
import com.meizu.mcare.ui.me.address.region.SelectRegionActivity;
import com.meizu.mcare.ui.me.info.MeInfoActivity;
import com.meizu.mcare.ui.me.payorder.PayOrderActivity;
import com.meizu.mcare.ui.me.payorder.detail.BrokenOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.ProduceOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.RepairOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.VCodeOrderDetail;
import com.meizu.mcare.ui.me.setting.SettingActivity;
import com.meizu.mcare.ui.me.setting.follow.FollowActivity;
import com.meizu.mcare.ui.service.ServiceActivity;
import com.meizu.mcare.ui.service.appointment.AppointmentManagerActivity;
import com.meizu.mcare.ui.service.appointment.AppointmentSucceedActivity;
import com.meizu.mcare.ui.service.appointment.list.AppointmentManagerListActivity;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import java.util.ArrayList;

/**
 * Has no fields. Every member is static and uses the calling Activity both as the Intent's context
 * and as the object that starts it.
 */
public class Actions {
    /**
     * 从当前activity 进入MainActivity
     * @param activity
     */
    public static void startMainActivity(Activity activity){
        // Started straight on the Activity rather than through Activities.startActivity, so
        // whatever that helper does for the other screens is not applied here.
        Intent intent = new Intent(activity,MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 进入自助首页
     * @param activity
     */
    public static void startSelfHelpMainActivity(Activity activity){
        Intent intent = new Intent(activity, SelfHelpMainActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入自助搜索页页
     * @param activity
     */
    public static void startSelfHelpSearchActivity(Activity activity){
        Intent intent = new Intent(activity, SelfHelpSearchActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入自助分类详情页面
     * @param activity
     */
    public static void startSelfHotClassifyActivity(Activity activity,String classifyId,String classifyTitle){
        Intent intent = new Intent(activity, SelfHelpClassifyActivity.class);
        // CLASSIFY_ID is a String here, while startMessageActivity and startVideoListActivity put
        // an int under the same key. Each receiving screen must read the type its own caller puts.
        intent.putExtra("CLASSIFY_ID",classifyId);
        intent.putExtra("CLASSIFY_TITLE",classifyTitle);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入报修支付订单
     * @param activity
     */
    public static void startRepairPayOrderDetailActivity(Activity activity, PayOrder payOrder){
        // The four pay-order detail methods differ only in their target class. Each passes the
        // PayOrder under PAYORDER, so PayOrder has to stay storable as an Intent extra for all
        // four screens.
        Intent intent = new Intent(activity, RepairOrderDetail.class);
        intent.putExtra("PAYORDER",payOrder);
        Activities.startActivity(activity, intent);
    }
    /**
     * 进入质保卡支付订单
     * @param activity
     */
    public static void startVCodePayOrderDetailActivity(Activity activity, PayOrder payOrder){
        Intent intent = new Intent(activity, VCodeOrderDetail.class);
        intent.putExtra("PAYORDER",payOrder);
        Activities.startActivity(activity, intent);
    }
    /**
     * 进入产品支付订单
     * @param activity
     */
    public static void startProductPayOrderDetailActivity(Activity activity, PayOrder payOrder){
        Intent intent = new Intent(activity, ProduceOrderDetail.class);
        intent.putExtra("PAYORDER",payOrder);
        Activities.startActivity(activity, intent);
    }
    /**
     * 进入违约金支付订单
     * @param activity
     */
    public static void startBrokenPayOrderDetailActivity(Activity activity, PayOrder payOrder){
        Intent intent = new Intent(activity, BrokenOrderDetail.class);
        intent.putExtra("PAYORDER",payOrder);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入关注页面
     * @param activity
     */
    public static void startFollowActivity(Activity activity){
        Intent intent = new Intent(activity, FollowActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 跳转到公告列表界面
     * @param activity
     * @param classifyId
     * @param classifyTitle
     */
    public static void startMessageActivity(Activity activity,int classifyId,String classifyTitle){
        // CLASSIFY_ID is an int here, so the screen must read it as an int. Reading it as a String
        // gives null, because Bundle returns null on a type mismatch.
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("CLASSIFY_ID",classifyId);
        intent.putExtra("CLASSIFY_TITLE",classifyTitle);
        Activities.startActivity(activity, intent);
    }

    /**
     * Opens the announcement home screen with no extras and no request code.
     */
    public static void startMessageMainActivity(Activity activity){
        Intent intent = new Intent(activity, MessageMainActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入零售商页面
     * @param activity
     */
    public static void startRetailStoreActivity(Activity activity){
        Intent intent = new Intent(activity, RetailStoreActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入零售商 选择地市页面
     * @param activity
     */
    public static void startSelectCityActivity(Activity activity){
        Intent intent = new Intent(activity, SelectCityActivity.class);
        // Passes 100, the same code most request-code calls in this class use. The code alone
        // therefore does not tell a caller which of those screens was opened.
        Activities.startActivity(activity, intent,100);

    }

    /**
     * 进入服务界面
     * @param activity
     */
    public static void startServiceActivity(Activity activity){
        Intent intent = new Intent(activity, ServiceActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入web界面
     * @param activity
     * @param url
     */
    public static void startWebViewActivity(Activity activity,String url){
        // The URL is put in a Bundle under URL and merged into the Intent's extras, which has the
        // same effect as putExtra. A null url is stored as a null value under the key.
        Bundle bundle = new Bundle();
        bundle.putString("URL",url);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent);
    }

    /**
     * 跳转到公告界面
     * @param activity activity
     * @param message  message
     */
    public static void startMessageViewActivity(Activity activity, Message message){
        Bundle bundle = new Bundle();
        // The Message object goes in as a Serializable under MESSAGE, so it is serialized into the
        // Intent rather than shared by reference.
        bundle.putSerializable("MESSAGE",message);
        Intent intent = new Intent(activity, MessageViewActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent);
    }

    /**
     * 通过Activity的名字进入相应的界面
     * @param activity
     * @param activityAbsName
     */
    public static void startActivityByName(Activity activity,String activityAbsName){
        Intent in = new Intent();
        // setClassName pairs activityAbsName with this app's package, so the name must be the full
        // class name of an activity declared in the app. Nothing here checks the name; a wrong
        // name only shows up when the Intent is started.
        in.setClassName(activity, activityAbsName);
        // Uses the four-argument overload, with 100 as the code and null as the last argument.
        Activities.startActivity(activity, in, 100, null);
    }

    /**
     * 跳转APPOINTMENT Manager界面
     * @param activity
     */
    public static void startAppointmentManagerActivity(Activity activity){
        Intent intent = new Intent(activity, AppointmentManagerActivity.class);
        // Fixed code 100, the same code used for the repair and order screens.
        Activities.startActivity(activity, intent, 100);
    }

    /**
     * 进入RepairActivity
     * @param activity
     */
    public static void startRepairActivity(Activity activity){
        Intent intent = new Intent(activity, RepairActivity.class);
        Activities.startActivity(activity, intent, 100);
    }

    /**
     * requestCode 为 39393 时表示从"我"页面进入，将该标记装入intent,方便区分
     * @param activity
     * @param requestCode
     */
    public static void startSelectDeviceActivity(Activity activity, int requestCode){
        Intent intent = new Intent(activity, SelectDeviceActivity.class);
        // Only 39393 adds IS_FROM_ME=true. For any other code, such as 100, the extra is absent,
        // and the screen's default for a missing boolean decides. In both cases the same code is
        // passed on below.
        if(requestCode == 39393){
            intent.putExtra("IS_FROM_ME",true);
        }
        Activities.startActivity(activity, intent, requestCode);
    }

    /**
     * 进入我界面
     * @param activity
     */
    public static void startMeActivity(Activity activity){
        Intent intent = new Intent(activity, MeActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * 进入 VIP 界面
     * @param activity
     */
    public static void startVipActivity(Activity activity){
        Intent intent = new Intent(activity, VipActivity.class);
        Activities.startActivity(activity,intent);
    }

    /**
     * 进入编辑资料页面
     * @param activity
     */
    public static void startMeInfoActivity(Activity activity){
        Intent intent = new Intent(activity, MeInfoActivity.class);
        Activities.startActivity(activity,intent);
    }

    /**
     * 打开编辑地址页面
     * @param activity
     */
    public static void openEditAddressActivity(Activity activity) {
        // Delegates with a null Address, so ADDRESS is present in the Bundle but holds null.
        openEditAddressActivity(activity,null);

    }

    /**
     * 打开编辑地址页面
     *
     * @param address
     */
    public static void openEditAddressActivity(Activity activity, Address address) {
        Bundle bundle = new Bundle();
        // Whatever Address is passed, including null, is stored under ADDRESS. The edit screen
        // always gets code 100.
        bundle.putSerializable("ADDRESS", address);
        Intent intent = new Intent(activity, AddOrEditAddressActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent, 100);
    }

    /**
     * 进入收货地址管理页面
     */
    public static void openMyAddressActivity(Activity activity,int model,int requestCode) {
        Bundle bundle = new Bundle();
        // The caller supplies both the model value, stored as ADDRESS_MODEL, and the request code,
        // unlike the edit screen's fixed 100.
        bundle.putInt("ADDRESS_MODEL",model);
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent, requestCode);
    }

    /**
     * The flag travels as IS_SELECT_AREA. The code is fixed at 100.
     */
    public static void openSelecetRegionActivity(Activity activity,boolean isSelectArea){
        Intent intent = new Intent(activity, SelectRegionActivity.class);
        intent.putExtra("IS_SELECT_AREA", isSelectArea);
        Activities.startActivity(activity, intent,100);
    }

    /**
     * 进入预约上门成功界面
     * @param activity
     * @param time
     * @param no
     */
    public static void startAppointmentSucceedActivity(Activity activity,String time,String no){
        Bundle bundle = new Bundle();
        // These keys are lowercase ("time", "no"), unlike the uppercase keys elsewhere, so the
        // success screen must read exactly these names.
        bundle.putString("time",time);
        bundle.putString("no",no);
        Intent intent = new Intent(activity,AppointmentSucceedActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent);
    }

    public static void startAppointmentManagerListActivity(Activity activity){
        Intent intent = new Intent(activity,AppointmentManagerListActivity.class);
        Activities.startActivity(activity, intent);
    }

    /**
     * APPLY_CODE is 3 here, 1 in startSendRepairActivity and 2 in startReservationActivity. Each
     * constant belongs to its target screen, so changing one means changing the reader too.
     */
    public static void startOnsiteRepairActivity(Activity activity){
        Intent intent = new Intent(activity, OnsiteRepairActivity.class);
        intent.putExtra("APPLY_CODE",3);
        Activities.startActivity(activity, intent);
    }

    public static void startSendRepairActivity(Activity activity){
        Intent intent = new Intent(activity, SendRepairActivity.class);
        // Send-in repair uses APPLY_CODE 1 and has no other extras.
        intent.putExtra("APPLY_CODE",1);
        Activities.startActivity(activity, intent);
    }

    public static void startReservationActivity(Activity activity,String province,String city){
        Intent intent = new Intent(activity, ReservationRepairActivity.class);
        // Reservation uses APPLY_CODE 2 and also carries CITY and PROVINCE, the same keys
        // startStoreDetailActivity uses.
        intent.putExtra("APPLY_CODE",2);
        intent.putExtra("CITY",city);
        intent.putExtra("PROVINCE",province);
        Activities.startActivity(activity, intent);
    }

    public static void startSelectOnsiteFaultTypeActivity(Activity activity, int requestCode, ArrayList<OnsiteFaultType> onsiteFaultTypes ){
        Intent intent = new Intent(activity, OnsiteFaultTypeActivity.class);
        // The list goes in through putExtra(String, Serializable), since ArrayList is
        // Serializable. Every OnsiteFaultType element must therefore be serializable when the
        // Intent is written. The caller picks the request code.
        intent.putExtra("SELECT_ONSITE_FAULT_TYPES",onsiteFaultTypes);
        Activities.startActivity(activity, intent,requestCode);
    }

    public static void startSelectVCodeActivity(Activity activity,String sn,int requestCode){
        Intent intent = new Intent(activity, SelectVCodeActivity.class);
        // The serial goes in under SN, and the caller picks the code.
        intent.putExtra("SN",sn);
        Activities.startActivity(activity, intent,requestCode);
    }

    public static void startBuyVCodeActivity(Activity activity,String sn){
        Intent intent = new Intent(activity, BuyVCodeActivity.class);
        // Same SN key as startSelectVCodeActivity, but the code is fixed at 100.
        intent.putExtra("SN",sn);
        Activities.startActivity(activity, intent,100);
    }

    public static void startPayActivity(Activity activity,String url){
        Bundle bundle = new Bundle();
        // The payment URL uses the same URL key as startWebViewActivity, with code 100.
        bundle.putString("URL",url);
        Intent intent = new Intent(activity,PayActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent,100);
    }

    public static void startOrderSuccessActivity(Activity activity){
        Intent intent = new Intent(activity,OrderSuccessActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startOrderDetailActivity(Activity activity,Order mOrder){
        Bundle bundle = new Bundle();
        // The Order is serialized under ORDER, with code 100. startOrderStatusActivity uses the
        // same key, so both screens read the same extra.
        bundle.putSerializable("ORDER",mOrder);
        Intent intent = new Intent(activity,OrderDetailActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent,100);
    }

    public static void startOrderStatusActivity(Activity activity,Order mOrder){
        Bundle bundle = new Bundle();
        // Same ORDER key and code 100 as the detail screen; only the target class differs.
        bundle.putSerializable("ORDER",mOrder);
        Intent intent = new Intent(activity,OrderStatusActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent,100);
    }

    public static void startAppraiseActivity(Activity activity, String sn){
        Bundle bundle = new Bundle();
        // The parameter named sn is stored under ORDER_NO, so the appraise screen receives it as
        // an order number.
        bundle.putString("ORDER_NO",sn);
        Intent intent = new Intent(activity, AppraiseActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent,100);
    }

    public static void startOrderActivity(Activity activity){
        Intent intent = new Intent(activity,OrderActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startQueryOrderResult(Activity activity, String sn){
        Intent intent = new Intent(activity, QueryOrderResultActivity.class);
        // isSn=true tells the result screen to read sn. The other overload sets false and supplies
        // phone and verifyCode instead, so only one lookup's extras are present at a time.
        intent.putExtra("isSn",true);
        intent.putExtra("sn",sn);
        Activities.startActivity(activity, intent,100);
    }

    public static void startQueryOrderResult(Activity activity, String phone, String verifyCode){
        Intent intent = new Intent(activity, QueryOrderResultActivity.class);
        // isSn=false, with phone and verifyCode. No sn key is set, so the screen must not read sn
        // on this path.
        intent.putExtra("isSn",false);
        intent.putExtra("phone",phone);
        intent.putExtra("verifyCode",verifyCode);
        Activities.startActivity(activity, intent,100);
    }

    public static void startQueryOrder(Activity activity){
        Intent intent = new Intent(activity, QueryOrderActivity.class);
        // Fixed code 100 and no extras.
        Activities.startActivity(activity, intent,100);
    }

    public static void startAppraiseSuccessActivity(Activity activity){
        Intent intent = new Intent(activity, AppraiseSuccessActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startVideoActivity(Activity activity, Video video){
        Bundle bundle = new Bundle();
        // The Video is serialized under VIDEO and opened in VideoActivityNew with code 100.
        bundle.putSerializable("VIDEO",video);
        Intent intent = new Intent(activity, VideoActivityNew.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent,100);
    }

    public static void startOnlineServiceActivity(Activity activity,String url, boolean isNewWindows){
        Bundle bundle = new Bundle();
        bundle.putString("URL",url);
        // NEW_WINDOWS travels as a boolean beside URL. No request code is used.
        bundle.putBoolean("NEW_WINDOWS",isNewWindows);

        Intent intent = new Intent(activity, OnlineServiceActivity.class);
        intent.putExtras(bundle);
        Activities.startActivity(activity, intent);
    }

    public static void startMaterialsActivity(Activity activity){
        Intent intent = new Intent(activity, MaterialsActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startCareActivity(Activity activity){
        Intent intent = new Intent(activity, CareActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startVideoListActivity(Activity activity,int classifyId,String classifyTitle){
        Intent intent = new Intent(activity, VideoListActivity.class);
        // CLASSIFY_ID is an int here, as in startMessageActivity.
        intent.putExtra("CLASSIFY_ID",classifyId);
        intent.putExtra("CLASSIFY_TITLE",classifyTitle);
        Activities.startActivity(activity, intent);
    }

    public static void startStoreDetailActivity(Activity activity,String id, String name,String province, String city){
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        // The store id and name go under STORE_ID and STORE_NAME, along with the same CITY and
        // PROVINCE keys used for reservation.
        intent.putExtra("STORE_ID",id);
        intent.putExtra("STORE_NAME",name);
        intent.putExtra("CITY",city);
        intent.putExtra("PROVINCE",province);
        Activities.startActivity(activity, intent);
    }

    public static void startVideoMainActivity(Activity activity){
        Intent intent = new Intent(activity, VideoMainActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startBrokenScreenInsureActivity(Activity activity){
        // Not an explicit Intent: the custom-scheme URI is handled by whichever installed app
        // resolves it. FLAG_ACTIVITY_NEW_TASK lets that app open in a task of its own.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri
                    .parse("mzwallet://com.meizu.flyme.wallet/link/insurance/detail?appSource=com.meizu.mcare&appBusiness=insurance_broken&template=za_screen_broken&product_id=1484648079529"));
            // Calls Activity.startActivity directly, so the ActivityNotFoundException thrown when
            // no app handles the URI reaches the catch below.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no handler installed, the user sees a short toast saying the wallet app is not
            // installed, and the exception goes no further.
            ToastUtils.makeText(activity, "没有安装钱包APP", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startphoneExtendedActivity(Activity activity) {
        // Same flow as startBrokenScreenInsureActivity; only the URI's query parameters and the
        // toast text differ.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri
                    .parse("mzwallet://com.meizu.flyme.wallet/link/insurance/detail?appSource=com.meizu.mcare&appBusiness=insurance_repair&template=picc_extended_warranty&product_id=1492151440509"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(activity, "没有安装钱包APP!", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startPayOrderActivity(Activity activity){
        // No extras and no request code.
        Intent intent = new Intent(activity, PayOrderActivity.class);
        Activities.startActivity(activity, intent);
    }

    public static void startSettingActivity(Activity activity){
        // No extras and no request code.
        Intent intent = new Intent(activity, SettingActivity.class);
        Activities.startActivity(activity, intent);
    }
}
