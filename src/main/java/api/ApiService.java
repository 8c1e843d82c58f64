/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each method into a request once the
 * interface is created through ApiClient.getApiService. Relative paths resolve against the
 * Retrofit base URL, while methods annotated with a full address go to that host instead. Every
 * method but searchRoutes returns an RxJava Observable of an ApiResult envelope, so nothing is
 * sent until it is subscribed. Form methods send their @Field values as a url-encoded body.
 * Multipart methods send parts and take the Authorization header per call, and GET methods put
 * their arguments in the query string.
 */
package api;

import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.AddressInfo;
import com.meizu.mcare.bean.Banner;
import com.meizu.mcare.bean.Broken;
import com.meizu.mcare.bean.BuyVCode;
import com.meizu.mcare.bean.Care;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.bean.Coupons;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.DeviceResult;
import com.meizu.mcare.bean.FaultTypeInfo;
import com.meizu.mcare.bean.Gathers;
import com.meizu.mcare.bean.HomeShopping;
import com.meizu.mcare.bean.Insurance;
import com.meizu.mcare.bean.Insure;
import com.meizu.mcare.bean.Materials;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.MobileCat;
import com.meizu.mcare.bean.NeedVCode;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.bean.RMServiceCenter;
import com.meizu.mcare.bean.Recommend;
import com.meizu.mcare.bean.RecommendMore;
import com.meizu.mcare.bean.RemoteAssistance;
import com.meizu.mcare.bean.AppointmentManagerBean;
import com.meizu.mcare.bean.AppointmentManagerListBean;
import com.meizu.mcare.bean.QuestionTypeBean;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.bean.SelectDayAndTime;
import com.meizu.mcare.bean.SelfClassify;
import com.meizu.mcare.bean.SelfHot;
import com.meizu.mcare.bean.SelfSearch;
import com.meizu.mcare.bean.StoreByCityBean;
import com.meizu.mcare.bean.StoreDetail;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.bean.Update;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.bean.VCode;
import com.meizu.mcare.bean.Video;

import java.util.List;
import java.util.Map;

import model.ApiResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several paths are declared by more than one method with different argument sets, such as
 * repair-apply/create, msg and video/list; each variant sends only its own arguments, and a null
 * String field or query value is left out while primitives are always sent.
 */
public interface ApiService {

    /**
     * 通用地址列表
     */
    @POST("client/address")
    Observable<ApiResult<List<Address>>> getAddressList();

    /**
     * 通用删除地址
     */
    @FormUrlEncoded
    @POST("client/del-address")
    Observable<ApiResult> deleteAddress(@Field("caid") int caid);

    /**
     * 通用新增地址
     */
    @FormUrlEncoded
    @POST("client/save-address")
    Observable<ApiResult> addAddress(@Field("name") String name, @Field("gender") int gender, @Field("phone") String phone,
                                     @Field("address") String address, @Field("addressExtra") String addressExtra, @Field("provinceId") int provinceId,
                                     @Field("cityId") int cityId, @Field("countyId") int countyId, @Field("townId") int townId,
                                     @Field("isDefault") int isDefault, @Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * 通用修改地址
     */
    @FormUrlEncoded
    @POST("client/save-address")
    Observable<ApiResult> updateAddress(@Field("caid") int caid, @Field("name") String name, @Field("gender") int gender,
                                       @Field("phone") String phone, @Field("address") String address, @Field("addressExtra") String addressExtra,
                                       @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("countyId") int countyId,
                                       @Field("townId") int townId, @Field("isDefault") int isDefault, @Field("longitude") double longitude,
                                       @Field("latitude") double latitude);

    /**
     * Carries the user id and access token as form fields alongside the address id and the
     * repair's apply code, repair code and serial.
     */
    @FormUrlEncoded
    @POST("client/check-address")
    Observable<ApiResult> checkAddress(@Field("flyme_uid") long flyme_uid, @Field("access_token") String token, @Field("caid") int caid,
                                      @Field("apply_code") int applyCode, @Field("repair_code") String repair_code, @Field("repair_sn") String repair_sn);

    /**
     * 用户信息
     */
    @GET("client/info")
    Observable<ApiResult<UserInfo>> getUserInfo();

    /**
     * 设置用户信息
     */
    @FormUrlEncoded
    @POST("me")
    Observable<ApiResult<UserInfo>> updateUserInfo(@Field("name") String name, @Field("gender") int gender,
                                              @Field("dob") String dob, @Field("mobile2") String mobile);

    /**
     * 上传用户头像
     */
    @Multipart
    @POST("me")
    Observable<ApiResult<UserInfo>> uploadAvatar(@Part MultipartBody.Part part, @Header("Authorization") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 飞流登陆
     */
    @FormUrlEncoded
    @POST("login-sdk/no-info")
    Observable<ApiResult<UserInfo>> loginNoInfo(@Field("flyme_uid") String uid, @Field("access_token") String token);

    /**
     * Posts type, version, user id and cat as form fields; the long id is written as its decimal
     * text.
     */
    @FormUrlEncoded
    @POST("banner")
    Observable<ApiResult<List<Banner>>> getBannerList(@Field("type") int type, @Field("version") int version,
                                                @Field("flyme_uid") long flyme_uid, @Field("cat") int cat);

    /**
     * The Java parameter flag is sent under the wire name notice, since the annotation value, not
     * the parameter name, names each field.
     */
    @FormUrlEncoded
    @POST("client/set-notice")
    Observable<ApiResult<String>> setNotice(@Field("notice") int flag);

    /**
     * Stores the push id under pushid, and the reply payload is typed as a plain String.
     */
    @FormUrlEncoded
    @POST("client/set-pushid")
    Observable<ApiResult<String>> setPushId(@Field("pushid") String pushid);

    /**
     * 维修记录
     */
    @FormUrlEncoded
    @POST("repair-apply/list")
    Observable<ApiResult<List<Order>>> getRepairList(@Field("day") int day, @Field("limit") int limit);

    /**
     * 维修记录查询
     */
    @FormUrlEncoded
    @POST("repair-apply/find")
    Observable<ApiResult<List<Order>>> findOrders(@Field("phone") String phone, @Field("captcha") String captcha);

    /**
     * Uses the same path as findOrders, but looks orders up by serial alone, with no phone or
     * captcha field.
     */
    @FormUrlEncoded
    @POST("repair-apply/find")
    Observable<ApiResult<List<Order>>> findOrdersBySn(@Field("sn") String sn);

    /**
     * 维修下单
     */
    @FormUrlEncoded
    @POST("repair-apply/create")
    Observable<ApiResult<CreateOrder>> createPickupRepairOrder(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("sn") String sn,
                                                          @Field("username") String username, @Field("is_take") int isTake, @Field("rec_username") String rec_username,
                                                          @Field("rec_tel") String rec_tel, @Field("rec_province") String rec_province, @Field("rec_city") String rec_city,
                                                          @Field("rec_county") String rec_county, @Field("rec_town") String rec_town, @Field("rec_address") String rec_address,
                                                          @Field("rec_area_code") String rec_area_code, @Field("send_username") String send_username,
                                                          @Field("send_tel") String send_tel, @Field("send_province") String send_province, @Field("send_city") String send_city,
                                                          @Field("send_county") String send_county, @Field("send_town") String send_town,
                                                          @Field("send_address") String send_address, @Field("send_area_code") String send_area_code,
                                                          @Field("fault") String fault, @Field("fault_remark") String fault_remark, @Field("apply_code") int applyCode,
                                                          @Field("repair_code") String repair_code, @Field("source") String source);

    /**
     * Posts to the same create path as the pickup variant, but sends an outlet code, eid,
     * appointment date and time bucket instead of sender and receiver addresses.
     */
    @FormUrlEncoded
    @POST("repair-apply/create")
    Observable<ApiResult<CreateOrder>> createOutletRepairOrder(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("sn") String sn,
                                                          @Field("username") String username, @Field("province") String province, @Field("city") String city,
                                                          @Field("outlets_code") String outlets_code, @Field("eid") String eid, @Field("appoint_date") String appoint_date,
                                                          @Field("appoint_timebuckets") String appoint_timebuckets, @Field("fault") String fault,
                                                          @Field("fault_remark") String fault_remark, @Field("apply_code") int applyCode,
                                                          @Field("repair_code") String repair_code, @Field("source") String source);

    /**
     * This third form variant of create adds snrule_id, color, fault_ids, vcode and is_guarantee,
     * and has sender fields only, with no receiver ones.
     */
    @FormUrlEncoded
    @POST("repair-apply/create")
    Observable<ApiResult<CreateOrder>> createRepairOrder(@Field("mobile") String mobile, @Field("captcha") String captcha, @Field("sn") String sn,
                                                    @Field("snrule_id") String snrule_id, @Field("color") String color, @Field("username") String username,
                                                    @Field("send_username") String send_username, @Field("send_tel") String send_tel, @Field("send_province") String send_province,
                                                    @Field("send_city") String send_city, @Field("send_county") String send_county, @Field("send_town") String send_town,
                                                    @Field("send_address") String send_address, @Field("send_area_code") String send_area_code, @Field("fault") String fault,
                                                    @Field("fault_ids") String fault_ids, @Field("vcode") String vcode, @Field("apply_code") int applyCode,
                                                    @Field("repair_code") String repair_code, @Field("is_guarantee") int is_guarantee, @Field("source") String source);

    /**
     * Multipart variant of create: each image is one part in the list, the other fields go through
     * the map, whose keys become part names, and the token is sent as the Authorization header.
     */
    @Multipart
    @POST("repair-apply/create")
    Observable<ApiResult<CreateOrder>> createRepairApplyWithImages(@Part List<MultipartBody.Part> parts, @Header("Authorization") String token,
                                                             @PartMap Map<String, RequestBody> map);

    /**
     * Repair types depend on both the serial and the apply code, which are sent as query values.
     */
    @GET("repair-service/repair-type")
    Observable<ApiResult<List<RepairType>>> getRepairType(@Query("sn") String sn, @Query("apply_code") int applyCode);

    /**
     * With an absolute address, this request bypasses the base URL; eid and isApp both travel as
     * text.
     */
    @GET("https://cs-api.example/service_site/reservetime")
    Observable<ApiResult<List<SelectDayAndTime>>> getReserveTime(@Query("eid") String eid, @Query("isApp") String isApp);

    /**
     * 获取设备列表
     */
    @GET("sn/user-sn")
    Observable<ApiResult<DeviceResult>> getUserDevices(@Query("lang") String lang);

    /**
     * Checks a serial and an imei together; the raw ApiResult gives callers no typed payload.
     */
    @GET("sn/check-sn")
    Observable<ApiResult> checkSn(@Query("sn") String sn, @Query("imei") String imei);

    /**
     * Binds a serial to a phone number in one form post.
     */
    @FormUrlEncoded
    @POST("sn/add-user-sn")
    Observable<ApiResult> addUserSn(@Field("phone") String phone, @Field("sn") String sn);

    /**
     * Cancels by repair_no, the same key that addRepairEvaluation sends.
     */
    @FormUrlEncoded
    @POST("repair-apply/cancel")
    Observable<ApiResult> cancelRepair(@Field("repair_no") String repair_no);

    /**
     * Sends the comment plus four int ratings, speed, attitude, service and overall, each passed
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("repair-evalute/add")
    Observable<ApiResult> addRepairEvaluation(@Field("repair_no") String repair_no, @Field("comment") String comment, @Field("speed") int speed,
                                             @Field("attitude") int attitude, @Field("service") int service, @Field("overall") int overall);

    /**
     * 上门维修 获取故障类型列表
     */
    @GET("fault/list")
    Observable<ApiResult<List<OnsiteFaultType>>> getOnsiteFaultTypes();

    /**
     * Reads the fault list from the second host, while getOnsiteFaultTypes reads fault/list from
     * the base URL.
     */
    @GET("https://cs-api.example/repair_fault/get_list")
    Observable<ApiResult<List<FaultTypeInfo>>> getFaultList();

    /**
     * Returns the top of the region tree; the children of any entry come from getChildRegions.
     */
    @GET("city/provinces")
    Observable<ApiResult<List<AddressInfo>>> getProvinceList();

    /**
     * The region id is declared twice, with cid filling {id} in the path and id the query value;
     * ApiClient's log cuts the path back to city/children/, so all these calls log under one path.
     */
    @GET("city/children/{id}")
    Observable<ApiResult<List<AddressInfo>>> getChildRegions(@Path("id") int cid, @Query("id") int id);


    /**
     * Finds sites by city and coordinates on the second host; getNearStores takes the same four
     * arguments for stores.
     */
    @GET("https://cs-api.example/service_site/nearSite")
    Observable<ApiResult<List<StoreInfo>>> getNearSites(@Query("city") String city, @Query("lat") double latitude, @Query("lng") double longitude, @Query("number") int number);

    /**
     * Uses the same address as getStoresByName but sends no coordinates and parses the reply into
     * RMServiceCenter.
     */
    @GET("https://cs-api.example/service_site/get_list")
    Observable<ApiResult<RMServiceCenter>> getServiceCenters(@Query("name") String keyword);


    /**
     * lat and lng are doubles written into the query as text.
     */
    @GET("https://cs-api.example/store/nearStore")
    Observable<ApiResult<List<StoreInfo>>> getNearStores(@Query("city") String city, @Query("lat") double latitude, @Query("lng") double longitude, @Query("number") int number);

    /**
     * Works like getNearStores without the number argument.
     */
    @GET("https://cs-api.example/store/localcity")
    Observable<ApiResult<List<StoreInfo>>> getRetailStores(@Query("city") String city, @Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * Shares get_list with getServiceCenters; adding lat and lng here parses the reply as a
     * StoreByCityBean instead.
     */
    @GET("https://cs-api.example/service_site/get_list")
    Observable<ApiResult<StoreByCityBean>> getStoresByName(@Query("name") String name, @Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * Looks up a detail by a text id against the base URL.
     */
    @GET("experience/get-detail")
    Observable<ApiResult<StoreDetail>> fetchStoreDetail(@Query("id") String id);

    /**
     * This is the only method returning Call, so it runs when the caller executes or enqueues it,
     * not on subscription; Content-Type is set explicitly on top of form encoding, and timestamp
     * is sent as a decimal long.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("https://bspgw.sf-express.com/std/service")
    Call<Object> searchRoutes(@Field("partnerID") String partnerID,
                               @Field("requestID") String requestID,
                               @Field("serviceCode") String serviceCode,
                               @Field("timestamp") long timestamp,
                               @Field("msgDigest") String msgDigest,
                               @Field("msgData") String msgData);

    /**
     * Registration is a GET, so serial, imei, uid, token and source all go in the query string.
     */
    @GET("https://cs-api.example/product/register")
    Observable<ApiResult> registerProduct(@Query("sn") String sn, @Query("imei") String imei, @Query("flyme_uid") String uid, @Query("access_token") String token, @Query("source") String source);

    /**
     * Passes indexShow as an int query value.
     */
    @GET("member/care-nav")
    Observable<ApiResult<List<Care>>> getCareNav(@Query("indexShow") int indexShow);

    @GET("care/app-index-recommend")
    Observable<ApiResult<HomeShopping>> getHomeRecommend();

    @GET("care/broken-list")
    Observable<ApiResult<List<Broken>>> getBrokenList();

    /**
     * status and mobile are sent as query values.
     */
    @GET("repair-coupon/care-list")
    Observable<ApiResult<List<Coupons>>> getCouponList(@Query("status") int status, @Query("mobile") String mobile);

    @GET("repair-coupon/care-conf")
    Observable<ApiResult<List<Coupons>>> getCouponConf();

    /**
     * Uses the same path as allotCareByCaptcha, without the captcha value.
     */
    @GET("repair-coupon/care-allot")
    Observable<ApiResult> allotCare(@Query("conf_id") int confId);

    @GET("repair-coupon/care-allot")
    Observable<ApiResult> allotCareByCaptcha(@Query("conf_id") int confId, @Query("captcha") String captcha);

    /**
     * 消息列表
     */
    @GET("msg")
    Observable<ApiResult<List<Message>>> getMessageList(@Query("type") int type, @Query("p") int page, @Query("size") int size);

    /**
     * Same endpoint as getMessageList, plus a cate filter.
     */
    @GET("msg")
    Observable<ApiResult<List<Message>>> getCateMessageList(@Query("type") int type, @Query("p") int page, @Query("size") int size, @Query("cate") int cate);

    /**
     * Returns message categories; getIndexClassifies reads a separate msg/index-cate list.
     */
    @GET("msg/cate")
    Observable<ApiResult<List<Classify>>> getClassifies();

    @GET("msg/index-cate")
    Observable<ApiResult<List<Classify>>> getIndexClassifies();

    @GET("video/like")
    Observable<ApiResult> likeVideo(@Query("id") int id);

    /**
     * Uses the same path as likeVideo plus a cancel value; likeVideo sends no cancel value at all.
     */
    @GET("video/like")
    Observable<ApiResult> setVideoLike(@Query("id") int id, @Query("cancel") int cancel);

    /**
     * page and limit are query values; getClassifyVideoList adds cate on the same path.
     */
    @GET("video/list")
    Observable<ApiResult<List<Video>>> getVideoList(@Query("page") int page, @Query("limit") int limit);

    /**
     * Same endpoint as getVideoList, plus a cate filter.
     */
    @GET("video/list")
    Observable<ApiResult<List<Video>>> getClassifyVideoList(@Query("page") int page, @Query("limit") int limit, @Query("cate") int cate);

    @GET("video/cate")
    Observable<ApiResult<List<Classify>>> getVideoClassifys();

    /**
     * Gather lists page by page and limit, the same way as getVideoList.
     */
    @GET("video/gather-list")
    Observable<ApiResult<List<Gathers>>> getVideoGathers(@Query("page") int page, @Query("limit") int limit);

    /**
     * Sends apply_sign with the code; getRepairTextByCode sends the code alone to the same path.
     */
    @GET("repair-apply/repair-text")
    Observable<ApiResult<String>> getRepairText(@Query("apply_code") int applyCode, @Query("apply_sign") String applySign);

    @GET("repair-apply/repair-text")
    Observable<ApiResult<String>> getRepairTextByCode(@Query("apply_code") int applyCode);

    @GET("metter-price/metter-text")
    Observable<ApiResult<String>> getMaterialsNotice();

    /**
     * The service list is keyed by the numeric user id, token and lang.
     */
    @GET("active/service")
    Observable<ApiResult<List<RecommendMore>>> getActiveService(@Query("flyme_uid") long flyme_uid, @Query("access_token") String token, @Query("lang") String lang);

    /**
     * The lock comes back as an Integer payload.
     */
    @GET("active/feedback-lock")
    Observable<ApiResult<Integer>> getFeedbackLock();

    /**
     * list is an int query value sent next to device_code and city.
     */
    @GET("active/recommend")
    Observable<ApiResult<List<Recommend>>> getRecommends(@Query("device_code") String device_code, @Query("city") String city, @Query("list") int list);

    @GET("active/remote-params")
    Observable<ApiResult<RemoteAssistance>> getRemoteParams(@Query("device_code") String device_code);

    /**
     * The current version is sent as an int, and the reply is parsed into Update.
     */
    @GET("active/version")
    Observable<ApiResult<Update>> checkUpdate(@Query("version")int version);

    @GET("self-service/get-cate")
    Observable<ApiResult<List<SelfClassify>>> getSelfClassifies();

    @GET("self-service/get-hot")
    Observable<ApiResult<List<SelfHot>>> getHotSelfService();

    /**
     * Uses the same path as getHotSelfService, but with cid, page and limit in the query.
     */
    @GET("self-service/get-hot")
    Observable<ApiResult<List<SelfHot>>> getHotSelfServiceByCategory(@Query("cid") String cid, @Query("page") int page, @Query("limit") int limit);

    @GET("self-service/search")
    Observable<ApiResult<List<SelfSearch>>> searchSelfService(@Query("keyword") String keyword);

    @GET("insurance/service-status")
    Observable<ApiResult<Insurance>> getInsuranceStatus(@Query("sn") String sn);

    @GET("repair-apply/insure-type")
    Observable<ApiResult<List<Insure>>> getInsureType(@Query("curSn") String curSn);

    /**
     * The mobile number is the only form field sent.
     */
    @FormUrlEncoded
    @POST("sms/code")
    Observable<ApiResult> sendSmsCode(@Field("mobile") String mobile);

    /**
     * Each vcode lookup here and below is keyed by serial only.
     */
    @GET("vcode/user-vcode")
    Observable<ApiResult<List<VCode>>> getUserVCodes(@Query("sn") String sn);

    @GET("vcode/need-vcode")
    Observable<ApiResult<NeedVCode>> getNeedVCode(@Query("sn") String sn);

    @GET("vcode-group/list")
    Observable<ApiResult<List<BuyVCode>>> getVCodeGroupList(@Query("sn") String sn);

    @GET("metter-price/get-cat")
    Observable<ApiResult<List<MobileCat>>> getMobileCats();

    /**
     * This is a form POST, unlike the other metter-price calls, which are GETs without arguments.
     */
    @FormUrlEncoded
    @POST("metter-price/get-metter")
    Observable<ApiResult<List<Materials>>> getMaterials(@Field("mobile_cat") String mobile_cat, @Field("sn") String sn);

    /**
     * The trailing slash is part of the relative path and is sent as written.
     */
    @GET("withdrawal-privacy/check/")
    Observable<ApiResult<List<String>>> checkWithdrawalPrivacy(@Query("flyme_uid") String uid);

    /**
     * The payload is a Boolean; the uid and validate_code travel in the query.
     */
    @GET("withdrawal-privacy/vertify-identity")
    Observable<ApiResult<Boolean>> verifyWithdrawalIdentity(@Query("flyme_uid") String uid, @Query("validate_code") String validateCode);

    @GET("client/payment")
    Observable<ApiResult<List<PayOrder>>> getPayOrders(@Query("status") int status);

    /**
     * payOrderSimple posts to the same path without gid.
     */
    @FormUrlEncoded
    @POST("payment/pay")
    Observable<ApiResult<String>> payOrder(@Field("billcode") String billcode, @Field("terminal") String terminal, @Field("billtype") int billtype, @Field("gid") String gid);

    @FormUrlEncoded
    @POST("payment/pay")
    Observable<ApiResult<String>> payOrderSimple(@Field("billcode") String billcode, @Field("terminal") String terminal, @Field("billtype") int billtype);

    // ---- call-back appointments (the older version's screens; declarations as its RepairServiceApi had them)

    @GET("appointment/date")
    Observable<ApiResult<List<AppointmentManagerBean>>> getAppointmentTime();

    @GET("question/type")
    Observable<ApiResult<List<QuestionTypeBean>>> getQuestionType();

    /**
     * Every argument, the ids included, is a String, and phone is sent as mobile.
     */
    @FormUrlEncoded
    @POST("appointment/save")
    Observable<ApiResult<String>> submitAppointmentReturnCall(@Field("mobile") String phone, @Field("name") String name,
            @Field("provinceId") String provinceId, @Field("cityId") String cityId, @Field("questionType") String questionType,
            @Field("question") String question, @Field("appointTime") String appointTime);

    /**
     * Only a limit is posted; no page field is sent.
     */
    @FormUrlEncoded
    @POST("appointment/list")
    Observable<ApiResult<List<AppointmentManagerListBean>>> getAppoinmenftManagerList(@Field("limit") int limit);

    /**
     * The Java parameter code is sent as the field no.
     */
    @FormUrlEncoded
    @POST("appointment/cancel")
    Observable<ApiResult> cancelAppointment(@Field("no") String code);
}
