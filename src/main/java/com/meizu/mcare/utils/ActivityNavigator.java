/*
 * Gathers the app's navigation into static methods, so the extra keys each target screen reads are
 * written in one place. Most methods create an explicit Intent for one target class, add extras
 * under fixed keys such as "URL", "APPLY_CODE", "ORDER", "SN" or "From", and start it on the
 * calling activity. Many method names are aliases that forward to another method, so each target
 * keeps a single body that builds its intent. Results come back to the caller's onActivityResult,
 * either under a request code the caller passes or under REQUEST_DEFAULT. Links, class names and
 * other apps' URIs are started inside try/catch blocks, so a missing handler ends in a toast.
 */
package com.meizu.mcare.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.ui.WebViewActivity;
import com.meizu.mcare.ui.coupons.CouponsActivity;
import com.meizu.mcare.ui.coupons.CouponsVerifyActivity;
import com.meizu.mcare.ui.coupons.MyCouponsActivity;
import com.meizu.mcare.ui.coupons.UseCouponsActivity;
import com.meizu.mcare.ui.home.device.SelectDeviceActivity;
import com.meizu.mcare.ui.home.message.MessageActivity;
import com.meizu.mcare.ui.home.message.MessageMainActivity;
import com.meizu.mcare.ui.home.message.MessageViewActivity;
import com.meizu.mcare.ui.home.repair.OrderSuccessActivity;
import com.meizu.mcare.ui.home.repair.materials.MaterialsActivity;
import com.meizu.mcare.ui.home.repair.onsite.OnsiteRepairActivity;
import com.meizu.mcare.ui.home.repair.order.OrderActivity;
import com.meizu.mcare.ui.home.repair.order.appraise.AppraiseActivity;
import com.meizu.mcare.ui.home.repair.order.appraise.AppraiseSuccessActivity;
import com.meizu.mcare.ui.home.repair.order.detail.DistributionRouteActivity;
import com.meizu.mcare.ui.home.repair.order.detail.OrderDetailActivity;
import com.meizu.mcare.ui.home.repair.order.detail.OrderStatusActivity;
import com.meizu.mcare.ui.home.repair.order.query.QueryOrderActivity;
import com.meizu.mcare.ui.home.repair.order.query.QueryOrderResultActivity;
import com.meizu.mcare.ui.home.repair.pay.PayActivity;
import com.meizu.mcare.ui.home.repair.reservation.ReservationRepairActivity;
import com.meizu.mcare.ui.home.repair.screen.ScreenSafetyRepairActivity;
import com.meizu.mcare.ui.home.repair.send.SendRepairActivity;
import com.meizu.mcare.ui.home.repair.type.OnsiteFaultTypeActivity;
import com.meizu.mcare.ui.home.repair.vcode.SelectVCodeActivity;
import com.meizu.mcare.ui.home.repair.vcode.buy.BuyVCodeActivity;
import com.meizu.mcare.ui.home.selfhelp.SelfHelpClassifyActivity;
import com.meizu.mcare.ui.home.selfhelp.search.SelfHelpSearchActivity;
import com.meizu.mcare.ui.home.store.RetailStoreActivity;
import com.meizu.mcare.ui.home.store.detail.StoreDetailActivity;
import com.meizu.mcare.ui.home.video.VideoActivityNew;
import com.meizu.mcare.ui.home.video.VideoListActivity;
import com.meizu.mcare.ui.home.video.VideoMainActivity;
import com.meizu.mcare.ui.home.vip.VipActivity;
import com.meizu.mcare.ui.main.RecommendMoreActivity;
import com.meizu.mcare.ui.me.address.AddressActivity;
import com.meizu.mcare.ui.me.address.edit.AddOrEditAddressActivity;
import com.meizu.mcare.ui.me.address.region.SelectRegionActivity;
import com.meizu.mcare.ui.me.broken.BrokenActivity;
import com.meizu.mcare.ui.me.info.MeInfoActivity;
import com.meizu.mcare.ui.me.payorder.PayOrderActivity;
import com.meizu.mcare.ui.me.payorder.detail.BrokenOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.ProduceOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.RepairOrderDetail;
import com.meizu.mcare.ui.me.payorder.detail.VCodeOrderDetail;
import com.meizu.mcare.ui.me.setting.SettingActivity;
import com.meizu.mcare.ui.me.setting.follow.FollowActivity;
import com.meizu.mcare.ui.service.RemoteAssistanceActivity;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import java.util.ArrayList;

/**
 * Opens the app's screens. Each method builds an explicit intent with the extras its target reads
 * (the "From" extra is the entry label the target reports to analytics). The screens that hand a
 * result back, or whose caller reloads when they finish, are started for a result.
 */
public final class ActivityNavigator {

    /** Request code of the screens whose callers only check the result code. */
    private static final int REQUEST_DEFAULT = 100;

    /**
     * Values of the "APPLY_CODE" extra, which tell a repair screen which booking kind it handles:
     * 1 is send-in (also used for the screen-safety claim), 2 is reservation and 3 is onsite.
     */
    private static final int APPLY_CODE_SEND = 1;
    private static final int APPLY_CODE_RESERVATION = 2;
    private static final int APPLY_CODE_ONSITE = 3;

    // ---------------------------------------------------------------- main, web and links

    public static void openMain(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TOP finishes every activity above an existing MainActivity in the task, so the
        // user goes back to the main screen instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void openWebView(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // OnlineServiceActivity and PayActivity also read the page address under "URL".
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    /**
     * With withAccessParams the signed-in user's access token, uid and the app version are
     * appended to the url first.
     */
    public static void openWebView(Activity activity, String url, boolean withAccessParams) {
        // If the flag is false, the url is opened as given. If it is true,
        // AppUtils.appendAccessParams builds the url that is loaded.
        openWebView(activity, withAccessParams ? AppUtils.appendAccessParams(url) : url);
    }

    public static void openWebPage(Activity activity, String url) {
        // This alias and openUrl both go to the one-argument openWebView, so no access parameters
        // are added.
        openWebView(activity, url);
    }

    public static void openUrl(Activity activity, String url) {
        openWebView(activity, url);
    }

    /**
     * An in-app link: "http..." opens the web view, "com..." is a screen's class name, and
     * anything else is handed to the system as a URI.
     */
    public static void openLink(Activity activity, String link) {
        // isEmpty is true for both null and "", so a missing link opens nothing and shows no
        // toast.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (link.startsWith("http")) {
            openWebView(activity, link);
        } else if (link.startsWith("com")) {
            openActivityByClassName(activity, link);
        } else {
            try {
                // Any other scheme goes to whichever app handles ACTION_VIEW for it; if none does,
                // a toast appears.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "无法打开该页面", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void openActivityByClassName(Activity activity, String className) {
        // A null label means the "From" extra is left out entirely, so the target reads null for
        // it.
        openActivityByClassNameWithFrom(activity, className, null);
    }

    public static void openActivityByClassNameWithFrom(Activity activity, String className, String from) {
        Intent intent = new Intent();
        // Because setClassName takes the activity as context, the class is looked up in this app's
        // own package. A name with no matching activity throws ActivityNotFoundException, which is
        // caught below.
        intent.setClassName(activity, className);
        if (from != null) {
            intent.putExtra("From", from);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法打开该页面", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the tips app when it is installed; otherwise nothing happens.
     */
    public static void openFlymeTips(Activity activity) {
        // The launch intent is null when the tips package is missing or has no launcher activity,
        // and in that case the method returns quietly.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.meizu.flyme.tips");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void openOnlineService(Activity activity, String url, boolean newWindows, String from) {
        // OnlineServiceActivity calls this itself with newWindows true for http links the user
        // taps. Each page then stacks as a new screen and carries the same "From" label.
        Intent intent = new Intent(activity, OnlineServiceActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("NEW_WINDOWS", newWindows);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void openRecommendMore(Activity activity) {
        activity.startActivity(new Intent(activity, RecommendMoreActivity.class));
    }

    public static void openRemoteAssistance(Activity activity, String tips, String privacyText, int activeVersion,
                                            String downloadUrl, int downloadVersionCode) {
        Intent intent = new Intent(activity, RemoteAssistanceActivity.class);
        intent.putExtra("tips", tips);
        // activeVersion is sent under "KEY_VERSION_CODE", while the download url and its version
        // code go under keys of their own.
        intent.putExtra("KEY_VERSION_CODE", activeVersion);
        intent.putExtra("KEY_DOWNLOAD_URL", downloadUrl);
        intent.putExtra("KEY_DOWNLOAD_VERSION_CODE", downloadVersionCode);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- repair booking

    public static void openSendRepair(Activity activity, String from) {
        // Send-in repair, apply code 1.
        startRepair(activity, SendRepairActivity.class, APPLY_CODE_SEND, from);
    }

    public static void openMailRepair(Activity activity, String from) {
        // Alias of openSendRepair.
        openSendRepair(activity, from);
    }

    public static void openOnsiteRepair(Activity activity, String from) {
        // Onsite repair, apply code 3.
        startRepair(activity, OnsiteRepairActivity.class, APPLY_CODE_ONSITE, from);
    }

    /**
     * The screen-break claim is submitted as a send-in repair, so it shares apply code 1.
     */
    public static void openScreenSafetyRepair(Activity activity, String from) {
        startRepair(activity, ScreenSafetyRepairActivity.class, APPLY_CODE_SEND, from);
    }

    public static void openReservationRepair(Activity activity, String province, String city, String from) {
        // This method does not use startRepair because it also passes the province and city; its
        // apply code is 2.
        Intent intent = new Intent(activity, ReservationRepairActivity.class);
        intent.putExtra("APPLY_CODE", APPLY_CODE_RESERVATION);
        intent.putExtra("PROVINCE", province);
        intent.putExtra("CITY", city);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void startRepairBooking(Activity activity, String province, String city, String from) {
        // Alias of openReservationRepair.
        openReservationRepair(activity, province, city, from);
    }

    private static void startRepair(Activity activity, Class<? extends Activity> target, int applyCode, String from) {
        // This is the shared body for the repair screens that need only an apply code and an entry
        // label. It calls startActivity, not startActivityForResult, so no result comes back.
        Intent intent = new Intent(activity, target);
        intent.putExtra("APPLY_CODE", applyCode);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void openMaterials(Activity activity, String from) {
        Intent intent = new Intent(activity, MaterialsActivity.class);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void startPartsPrice(Activity activity, String from) {
        // Alias of openMaterials.
        openMaterials(activity, from);
    }

    public static void openOrderSuccess(Activity activity) {
        activity.startActivity(new Intent(activity, OrderSuccessActivity.class));
    }

    public static void openOnsiteFaultTypes(Activity activity, int requestCode, ArrayList<OnsiteFaultType> faultTypes) {
        Intent intent = new Intent(activity, OnsiteFaultTypeActivity.class);
        // An ArrayList matches putExtra's Serializable overload, so every OnsiteFaultType in it
        // must be serializable when the intent is parceled.
        intent.putExtra("SELECT_ONSITE_FAULT_TYPES", faultTypes);
        // The caller's requestCode is passed through, so the caller can tell this result apart
        // from others.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openSelectVCode(Activity activity, String sn, int requestCode) {
        Intent intent = new Intent(activity, SelectVCodeActivity.class);
        intent.putExtra("SN", sn);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started for a result: the V-code list reloads when it comes back.
     */
    public static void openBuyVCode(Activity activity, String sn) {
        Intent intent = new Intent(activity, BuyVCodeActivity.class);
        intent.putExtra("SN", sn);
        // Unlike openSelectVCode, this uses the fixed REQUEST_DEFAULT and not a code from the
        // caller.
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    /**
     * Opens the pay page at url, the address the payment/pay request answered with.
     */
    public static void openPay(Activity activity, String url) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("URL", url);
        // The pay screen is started for a result under REQUEST_DEFAULT.
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    // ---------------------------------------------------------------- devices

    /**
     * Device picker: the chosen device comes back as the "DEVICE" extra.
     */
    public static void openSelectDevice(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectDeviceActivity.class);
        // false puts the shared device list in picker mode; openMyDevice sends true for the
        // user-centre mode.
        intent.putExtra("KEY_IS_FROM_USER_CENTER", false);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openDeviceSelect(Activity activity, int requestCode) {
        // openDeviceSelect, openDeviceSelectForResult, openScanner and scanDevice all forward here
        // with the caller's request code unchanged.
        openSelectDevice(activity, requestCode);
    }

    public static void openDeviceSelectForResult(Activity activity, int requestCode) {
        openSelectDevice(activity, requestCode);
    }

    /**
     * The app has no code scanner screen; the device comes from the user's device list, which
     * answers with the same "DEVICE" extra.
     */
    public static void openScanner(Activity activity, int requestCode) {
        openSelectDevice(activity, requestCode);
    }

    public static void scanDevice(Activity activity, int requestCode) {
        openSelectDevice(activity, requestCode);
    }

    /**
     * The user's own device list: a tap opens the device's detail page instead of returning it.
     */
    public static void openMyDevice(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectDeviceActivity.class);
        // true makes a tap open the device's detail page, so this mode does not return a chosen
        // device.
        intent.putExtra("KEY_IS_FROM_USER_CENTER", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The "my device" entry of the me tab: the same device list as openMyDevice.
     */
    public static void openMeActivity(Activity activity, int requestCode) {
        // Alias that forwards the request code to openMyDevice.
        openMyDevice(activity, requestCode);
    }

    // ---------------------------------------------------------------- addresses and regions

    /**
     * mode 2 makes the address list a picker that returns the tapped address as "ADDRESS".
     */
    public static void openAddressList(Activity activity, int mode, int requestCode) {
        Intent intent = new Intent(activity, AddressActivity.class);
        // The mode goes under the key "ADDRESS_MODEL"; openAddressForCheck always sends 2.
        intent.putExtra("ADDRESS_MODEL", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void chooseAddress(Activity activity, int mode, int requestCode) {
        // Alias of openAddressList.
        openAddressList(activity, mode, requestCode);
    }

    /**
     * Address picker whose choice the server checks for the device and repair type before it is
     * returned; a pickup the server refuses comes back as RESULT_CANCELED.
     */
    public static void openAddressForCheck(Activity activity, int requestCode, int applyCode, String repairCode, String sn) {
        Intent intent = new Intent(activity, AddressActivity.class);
        // Hard-coded 2 puts the list in picker mode, the same mode openAddressList gives with mode
        // 2.
        intent.putExtra("ADDRESS_MODEL", 2);
        intent.putExtra("APPLY_CODE", applyCode);
        intent.putExtra("REPAIR_CODE", repairCode);
        intent.putExtra("SN", sn);
        // With this flag set, the apply code, repair code and SN above carry what the server's
        // check needs.
        intent.putExtra("ADDRESS_IS_CHECK_ADDRESS", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void chooseServiceMode(Activity activity, int requestCode, int applyCode, String repairCode, String sn) {
        // Alias of openAddressForCheck; the arguments keep their order.
        openAddressForCheck(activity, requestCode, applyCode, repairCode, sn);
    }

    public static void openAddAddress(Activity activity) {
        // This call sends no "ADDRESS" extra, while openEditAddress passes the address to edit.
        // Both start the same screen under REQUEST_DEFAULT.
        activity.startActivityForResult(new Intent(activity, AddOrEditAddressActivity.class), REQUEST_DEFAULT);
    }

    public static void openEditAddress(Activity activity, Address address) {
        Intent intent = new Intent(activity, AddOrEditAddressActivity.class);
        intent.putExtra("ADDRESS", address);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    /**
     * The chosen region comes back as PROVINCE/CITY (and AREA/TOWN with isSelectArea) names and
     * ids.
     */
    public static void openSelectRegion(Activity activity, boolean isSelectArea) {
        Intent intent = new Intent(activity, SelectRegionActivity.class);
        // The flag decides whether picking stops at city level or goes on to area and town.
        intent.putExtra("IS_SELECT_AREA", isSelectArea);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    // ---------------------------------------------------------------- repair orders

    public static void openOrder(Activity activity, String from) {
        // Same screen as openRepairOrders, but this one also sends the entry label.
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void openRepairOrders(Activity activity) {
        // No "From" extra is sent, so the order list reads null for it.
        activity.startActivity(new Intent(activity, OrderActivity.class));
    }

    public static void openOrderDetail(Activity activity, Order order) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // The Order object goes under "ORDER"; openOrderStatus uses the same key for the same
        // type.
        intent.putExtra("ORDER", order);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    public static void openOrderStatus(Activity activity, Order order) {
        Intent intent = new Intent(activity, OrderStatusActivity.class);
        intent.putExtra("ORDER", order);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    /**
     * The courier route of a tracking number.
     */
    public static void openDistributionRoute(Activity activity, String expressNumber) {
        Intent intent = new Intent(activity, DistributionRouteActivity.class);
        // The tracking number is sent as a String under "ORDER". This is the same key that carries
        // an Order object in openOrderDetail and openOrderStatus, so the route screen has to read
        // it as a String.
        intent.putExtra("ORDER", expressNumber);
        activity.startActivity(intent);
    }

    /**
     * Started for a result: the order list reloads when the appraisal is sent.
     */
    public static void openAppraise(Activity activity, String orderNo) {
        Intent intent = new Intent(activity, AppraiseActivity.class);
        intent.putExtra("ORDER_NO", orderNo);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    public static void openAppraiseSuccess(Activity activity) {
        // Started without a result, so the caller is told nothing when the user leaves this
        // screen.
        activity.startActivity(new Intent(activity, AppraiseSuccessActivity.class));
    }

    public static void openQueryOrder(Activity activity) {
        // Started for a result under REQUEST_DEFAULT.
        activity.startActivityForResult(new Intent(activity, QueryOrderActivity.class), REQUEST_DEFAULT);
    }

    public static void openQueryOrderResultBySn(Activity activity, String sn) {
        Intent intent = new Intent(activity, QueryOrderResultActivity.class);
        // isSn tells the result screen which lookup to run. true reads only "sn", while
        // openQueryOrderResultByPhone sends false with "phone" and "verifyCode".
        intent.putExtra("isSn", true);
        intent.putExtra("sn", sn);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    public static void openQueryOrderResultByPhone(Activity activity, String phone, String verifyCode) {
        Intent intent = new Intent(activity, QueryOrderResultActivity.class);
        // false selects the phone lookup, so no "sn" extra is added.
        intent.putExtra("isSn", false);
        intent.putExtra("phone", phone);
        intent.putExtra("verifyCode", verifyCode);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    // ---------------------------------------------------------------- stores

    public static void openRetailStore(Activity activity) {
        activity.startActivity(new Intent(activity, RetailStoreActivity.class));
    }

    public static void openStoreDetail(Activity activity, String storeId, String storeName, String province,
                                       String city, String cate) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        // The five store fields travel as separate String extras, not as one object.
        intent.putExtra("STORE_ID", storeId);
        intent.putExtra("STORE_NAME", storeName);
        intent.putExtra("PROVINCE", province);
        intent.putExtra("CITY", city);
        intent.putExtra("CATE", cate);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- self-help, videos, messages

    public static void openSelfHelpSearch(Activity activity) {
        activity.startActivity(new Intent(activity, SelfHelpSearchActivity.class));
    }

    public static void openSelfHelpClassify(Activity activity, String classifyId, String classifyTitle) {
        Intent intent = new Intent(activity, SelfHelpClassifyActivity.class);
        // Here "CLASSIFY_ID" is a String, while the video and message screens get an int under the
        // same key. Each target has to read the type it is sent.
        intent.putExtra("CLASSIFY_ID", classifyId);
        intent.putExtra("CLASSIFY_TITLE", classifyTitle);
        activity.startActivity(intent);
    }

    public static void openVideoMain(Activity activity) {
        activity.startActivity(new Intent(activity, VideoMainActivity.class));
    }

    public static void openVideoList(Activity activity, int classifyId, String classifyTitle) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        // Here the category id is an int.
        intent.putExtra("CLASSIFY_ID", classifyId);
        intent.putExtra("CLASSIFY_TITLE", classifyTitle);
        activity.startActivity(intent);
    }

    public static void openVideoNew(Activity activity, Video video, String from) {
        Intent intent = new Intent(activity, VideoActivityNew.class);
        // The Video object goes under "VIDEO", next to the entry label.
        intent.putExtra("VIDEO", video);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void openMessageMain(Activity activity) {
        activity.startActivity(new Intent(activity, MessageMainActivity.class));
    }

    /**
     * The messages of one category.
     */
    public static void openMessage(Activity activity, int classifyId, String classifyTitle, String from) {
        // The category id is an int here too.
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("CLASSIFY_ID", classifyId);
        intent.putExtra("CLASSIFY_TITLE", classifyTitle);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    /**
     * Alias of the category overload of openMessage.
     */
    public static void openMessageClassify(Activity activity, int classifyId, String classifyTitle, String from) {
        openMessage(activity, classifyId, classifyTitle, from);
    }

    /**
     * One message's page.
     */
    public static void openMessage(Activity activity, Message message, String from) {
        // Java picks this openMessage overload when the argument is a Message, and the category
        // overload when it is an int id with a title.
        openMessageView(activity, message, from);
    }

    public static void openMessageView(Activity activity, Message message, String from) {
        Intent intent = new Intent(activity, MessageViewActivity.class);
        // The whole Message goes under "MESSAGE", next to the entry label.
        intent.putExtra("MESSAGE", message);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- coupons

    public static void openCoupons(Activity activity) {
        activity.startActivity(new Intent(activity, CouponsActivity.class));
    }

    /**
     * Started for a result: the coupon list closes once the coupon is claimed.
     */
    public static void openCouponsVerify(Activity activity, int couponId) {
        Intent intent = new Intent(activity, CouponsVerifyActivity.class);
        // The coupon id is sent under "id" in lowercase, unlike the upper-case keys elsewhere.
        intent.putExtra("id", couponId);
        activity.startActivityForResult(intent, REQUEST_DEFAULT);
    }

    public static void openMyCoupons(Activity activity) {
        activity.startActivity(new Intent(activity, MyCouponsActivity.class));
    }

    public static void openUseCoupons(Activity activity, String code, String detail) {
        Intent intent = new Intent(activity, UseCouponsActivity.class);
        // The code and its detail text travel as two lowercase String extras.
        intent.putExtra("code", code);
        intent.putExtra("detail", detail);
        activity.startActivity(intent);
    }

    // ---------------------------------------------------------------- me

    public static void openMeInfo(Activity activity) {
        activity.startActivity(new Intent(activity, MeInfoActivity.class));
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public static void openFollow(Activity activity) {
        // Started without extras and without a result.
        activity.startActivity(new Intent(activity, FollowActivity.class));
    }

    public static void openVip(Activity activity, String from) {
        Intent intent = new Intent(activity, VipActivity.class);
        // The entry label is the only extra; VipActivity reads it into mFrom.
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    public static void openRights(Activity activity, String from) {
        // Alias of openVip.
        openVip(activity, from);
    }

    public static void openBroken(Activity activity, String from) {
        // As with openVip, the entry label is the only extra.
        Intent intent = new Intent(activity, BrokenActivity.class);
        intent.putExtra("From", from);
        activity.startActivity(intent);
    }

    /** Screen-break cover in the wallet app (its own task); a toast when the wallet is not installed. */
    public static void startBrokenScreenInsureActivity(Activity activity) {
        // The product text becomes the business part of the wallet link, and the second argument
        // is the toast text shown when no app answers the link.
        openWallet(activity, "insurance_broken&template=za_screen_broken&product_id=1484648079529", "没有安装钱包APP");
    }

    /** Extended warranty in the wallet app, as startBrokenScreenInsureActivity. */
    public static void startphoneExtendedActivity(Activity activity) {
        openWallet(activity, "insurance_repair&template=picc_extended_warranty&product_id=1492151440509", "没有安装钱包APP!");
    }

    private static void openWallet(Activity activity, String product, String missing) {
        // The product text is appended without encoding, so its '&' pieces become query parameters
        // of their own. The screen-break call, for example, ends in
        // appBusiness=insurance_broken&template=…&product_id=….
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mzwallet://com.meizu.flyme.wallet/link/insurance/detail?appSource=com.meizu.mcare&appBusiness=" + product));
        // NEW_TASK starts the wallet in its own task instead of on top of this app's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, missing, Toast.LENGTH_SHORT).show();
        }
    }

    public static void openPayOrder(Activity activity) {
        activity.startActivity(new Intent(activity, PayOrderActivity.class));
    }

    public static void openRepairOrderDetail(Activity activity, PayOrder payOrder) {
        // The four pay-order detail methods differ only in the target class, and all of them send
        // the order under "PAYORDER".
        startPayOrderDetail(activity, RepairOrderDetail.class, payOrder);
    }

    public static void openProduceOrderDetail(Activity activity, PayOrder payOrder) {
        startPayOrderDetail(activity, ProduceOrderDetail.class, payOrder);
    }

    public static void openVCodeOrderDetail(Activity activity, PayOrder payOrder) {
        startPayOrderDetail(activity, VCodeOrderDetail.class, payOrder);
    }

    public static void openBrokenOrderDetail(Activity activity, PayOrder payOrder) {
        startPayOrderDetail(activity, BrokenOrderDetail.class, payOrder);
    }

    private static void startPayOrderDetail(Activity activity, Class<? extends Activity> target, PayOrder payOrder) {
        Intent intent = new Intent(activity, target);
        // Every pay-order detail screen reads the same "PAYORDER" key, whichever class is started.
        intent.putExtra("PAYORDER", payOrder);
        activity.startActivity(intent);
    }
}
