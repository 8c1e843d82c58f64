/*
 * Declares the HTTP endpoints of the repair-service client for Retrofit, one request per method,
 * built only from the method's annotations. Each call returns an RxJava 1 Observable that emits an
 * HttpResult wrapper around the decoded response body. Relative paths resolve against the Retrofit
 * instance's base URL, while the few methods given a full URL go to that other host whatever the
 * base is. Form methods send their @Field values in a url-encoded body, @Query values are added to
 * the URL, and the one @Multipart method sends parts. Several paths are reached by overloads or by
 * sibling methods with different key sets, so the server has to tell the variants apart by which
 * keys arrive.
 */
package com.meizu.mcare.api;

import cn.talmeno.library.common.bean.HttpResult;

import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.AddressInfo;
import com.meizu.mcare.bean.AppointmentManagerBean;
import com.meizu.mcare.bean.AppointmentManagerListBean;
import com.meizu.mcare.bean.Badge;
import com.meizu.mcare.bean.Banner;
import com.meizu.mcare.bean.BuyVCode;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.DeviceResult;
import com.meizu.mcare.bean.FaultTypeInfo;
import com.meizu.mcare.bean.Materials;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.MobileCat;
import com.meizu.mcare.bean.NeedVCode;
import com.meizu.mcare.bean.OnsiteFaultType;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.bean.PayOrder;
import com.meizu.mcare.bean.QuestionTypeBean;
import com.meizu.mcare.bean.RMServiceCenter;
import com.meizu.mcare.bean.Recommend;
import com.meizu.mcare.bean.RepairType;
import com.meizu.mcare.bean.SelectDayAndTime;
import com.meizu.mcare.bean.SelfClassify;
import com.meizu.mcare.bean.SelfHot;
import com.meizu.mcare.bean.SelfSearch;
import com.meizu.mcare.bean.StoreByCityBean;
import com.meizu.mcare.bean.StoreDetail;
import com.meizu.mcare.bean.StoreInfo;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.bean.VCode;
import com.meizu.mcare.bean.Video;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RepairServiceApi {
    /**
     * 获取图片列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("banner")
    Observable<HttpResult<List<Banner>>> requestBanners(@Field("type") int bannerType);

    /**
     * Paged video list without a category. Calling requestGetVideos(1, 20) builds the request
     * video/list?page=1&limit=20.
     */
    @GET("video/list")
    Observable<HttpResult<List<Video>>> requestGetVideos(@Query("page") int page, @Query("limit") int limit);

    /**
     * Same path as the two-argument overload, with an extra cate key. Calling it with (1, 20, 3)
     * yields video/list?page=1&limit=20&cate=3. Because cate is an int it cannot be omitted, so
     * callers that want no category filter must use the shorter overload.
     */
    @GET("video/list")
    Observable<HttpResult<List<Video>>> requestGetVideos(@Query("page") int page, @Query("limit") int limit, @Query("cate") int cate);

    /**
     * Takes no parameters. It returns the categories whose values can be passed as the cate
     * argument of the video list overload.
     */
    @GET("video/cate")
    Observable<HttpResult<List<Classify>>> requestVideoClassify();

    /**
     * 点赞
     *
     * @param id
     * @return
     */
    @GET("video/like")
    Observable<HttpResult> requestVideoLike(@Query("id") int id);

    /**
     * Hits the same video/like path as the single-argument version and adds a cancel key. The
     * server, not this interface, decides what each cancel value means.
     */
    @GET("video/like")
    Observable<HttpResult> requestVideoLike(@Query("id") int id, @Query("cancel") int cancel);

    /**
     * Records a share of the video with the given id; the decoded body is a single String. The id
     * is a String here, while the like calls take an int, and both are sent only as text in the
     * query.
     */
    @GET("video/share")
    Observable<HttpResult<String>> requestVideoShareRecord(@Query("id") String id);

    /**
     * Fetches the message categories, parallel to the video category call. Their values feed the
     * cate argument of the four-argument getMessageList.
     */
    @GET("msg/cate")
    Observable<HttpResult<List<Classify>>> requestMessageClassify();

    /**
     * The page is sent under the key p, not page as in the video and self-service lists. Calling
     * getMessageList(0, 2, 10) builds msg?type=0&p=2&size=10.
     */
    @GET("msg")
    Observable<HttpResult<List<Message>>> getMessageList(@Query("type") int type, @Query("p") int page, @Query("size") int size);

    /**
     * Adds cate to the three-key message query. All four values are ints, so every key is always
     * present on the wire.
     */
    @GET("msg")
    Observable<HttpResult<List<Message>>> getMessageList(@Query("type") int type, @Query("p") int page, @Query("size") int size, @Query("cate") int cate);

    /**
     * Marks a message, identified by the String mid, as liked. The reply is decoded only into the
     * raw HttpResult wrapper.
     */
    @GET("msg/like")
    Observable<HttpResult> requestMessageLike(@Query("mid") String mid);

    /**
     * Same shape as the message like call but on the msg/tread path, and it also returns only the
     * raw wrapper.
     */
    @GET("msg/tread")
    Observable<HttpResult> requestMessageTread(@Query("mid") String mid);

    /**
     * Counterpart of the video share record for messages. It is keyed by mid and returns a String
     * body.
     */
    @GET("msg/share")
    Observable<HttpResult<String>> requestMsgShareRecord(@Query("mid") String mid);

    /**
     * Both keys are Strings, so passing null for sn or city drops that key from the URL instead of
     * sending an empty value.
     */
    @GET("active/recommend")
    Observable<HttpResult<Recommend>> requestRecommend(@Query("sn") String sn, @Query("city") String city);

    /**
     * Parameterless GET whose body decodes into a single Badge object.
     */
    @GET("active/badge")
    Observable<HttpResult<Badge>> requestMainBadge();

    /**
     * 自助服务
     *
     * @return
     */
    @GET("self-service/get-cate") Observable<HttpResult<List<SelfClassify>>> requestSelfClassifys();

    /**
     * Calls get-hot with no query at all, so any paging or category limits are left to the
     * server's defaults.
     */
    @GET("self-service/get-hot") Observable<HttpResult<List<SelfHot>>> requestSelfHots();

    /**
     * Same path as the parameterless overload with cid, page and limit added. A null cid is
     * omitted, but page and limit are always sent.
     */
    @GET("self-service/get-hot")
    Observable<HttpResult<List<SelfHot>>> requestSelfHots(@Query("cid") String cid, @Query("page") int page, @Query("limit") int limit);

    /**
     * Retrofit URL-encodes the keyword, so spaces and non-ASCII text reach the server
     * percent-encoded.
     */
    @GET("self-service/search")
    Observable<HttpResult<List<SelfSearch>>> requestSelfSearch(@Query("keyword") String keyword);

    /**
     * Posts an evaluation of the repair identified by repair_no. The four scores are ints and
     * always sent. Their allowed range is enforced by the server, not here.
     */
    @FormUrlEncoded
    @POST("repair-evalute/add") Observable<HttpResult> requestPublishAppraise(@Field("repair_no") String no, @Field("comment") String comment, @Field("speed") int speed,@Field("attitude")  int attitude, @Field("service") int service, @Field("overall") int overall);

    /***
     * 开启或者关闭接收推送消息
     *
     * @param openPush
     * @return
     */
    @FormUrlEncoded
    @POST("client/set-notice") Observable<HttpResult<String>> requestSwitchPushNotice(@Field("notice") int openPush);

    /**
     * 保存推送 ID
     *
     * @param pushId
     * @return
     */
    @FormUrlEncoded
    @POST("client/set-pushid") Observable<HttpResult<String>> savePushId(@Field("pushid") String pushId);

    /**
     * 登录
     *
     * @param mb
     * @return
     */
    @FormUrlEncoded
    @POST("login-sdk/no-info") Observable<HttpResult<UserInfo>> login(@Field("flyme_uid") String mb, @Field("access_token") String ac);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("client/info") Observable<HttpResult<UserInfo>> requestUserInfo();

    /**
     * apply_code is an int and always present. The same key also goes to getRepairType and to the
     * three order-creation calls.
     */
    @GET("repair-apply/repair-text")
    Observable<HttpResult<String>> getRepairText(@Query("apply_code") int apply_code);

    /**
     * Looks up repair types for a device sn under a given apply_code. A null sn is omitted while
     * apply_code is always sent.
     */
    @GET("repair-service/repair-type")
    Observable<HttpResult<List<RepairType>>> getRepairType(@Query("sn") String sn, @Query("apply_code") int apply_code);

    /**
     * 获取机型 供修价格
     *
     * @param mobileCat 机型
     * @param sn        sn
     */
    @FormUrlEncoded
    @POST("metter-price/get-metter")
    Observable<HttpResult<List<Materials>>> requestGetMaterials(@Field("mobile_cat") String mobileCat, @Field("sn") String sn);

    /**
     * 获取机型
     *
     * @return
     */
    @GET("metter-price/get-cat")
    Observable<HttpResult<List<MobileCat>>> requestGetMobiles();

    /**
     * 获取购买维修码组（批量）
     *
     * @param sn SN码
     */
    @GET("vcode-group/list")
    Observable<HttpResult<List<BuyVCode>>> getBuyVCodeList(@Query("sn") String sn);
    /**
     * 获取市/区/县/街道信息
     * @param id
     * @return
     */
    @GET("city/children/{id}")
    Observable<HttpResult<List<AddressInfo>>> getChildrensObservable(@Path("id") int id, @Query("id") int tag);

    /**
     * 获取省列表
     * @return
     */
    @GET("city/provinces")
    Observable<HttpResult<List<AddressInfo>>> getProvinces();

    /**
     * 获取用户维修码列表
     * @param sn 设备序列号
     */
    @GET("vcode/user-vcode")
    Observable<HttpResult<List<VCode>>> getUserVCodeList(@Query("sn") String sn);

    /**
     * @param sn sn码
     */
    @GET("vcode/need-vcode")
    Observable<HttpResult<NeedVCode>> requestNeedVCode(@Query("sn") String sn);

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("sms/code")
    Observable<HttpResult> sendVerifyCode(@Field("mobile") String mobile);

    /**
     * A list query sent as a POST form body rather than in the URL. Both day and limit are ints,
     * so both fields are always posted.
     */
    @FormUrlEncoded
    @POST("repair-apply/list")
    Observable<HttpResult<List<Order>>> obtainOrders(@Field("day") int day, @Field("limit") int limit);

    /**
     * Shares repair-apply/find with queryOrderBySn. This variant posts only phone and captcha, and
     * the captcha is the code requested earlier through sendVerifyCode for that mobile.
     */
    @FormUrlEncoded
    @POST("repair-apply/find") Observable<HttpResult<List<Order>>> queryOrderByPhone(@Field("phone") String phone, @Field("captcha") String
            captcha);

    /**
     * Same path as the phone lookup but posting only sn. The server has to pick the lookup mode
     * from which field is present.
     */
    @FormUrlEncoded
    @POST("repair-apply/find") Observable<HttpResult<List<Order>>> queryOrderBySn(@Field("sn") String sn);

    /**
     * 获取支付方式
     *
     * @param billCode
     * @param terminal
     * @param billType
     * @return
     */
    @FormUrlEncoded
    @POST("payment/pay") Observable<HttpResult<String>> toPay(@Field("billcode") String billCode, @Field("terminal") String terminal, @Field("billtype") int billType);

    /**
     * 获取维修码支付地址
     *
     * @param billCode
     * @param terminal
     * @param billType
     * @param gid
     * @return
     */
    @FormUrlEncoded
    @POST("payment/pay") Observable<HttpResult<String>> getVCodePayUrl(@Field("billcode") String billCode, @Field("terminal") String terminal, @Field("billtype") int billType, @Field("gid") String gid);

    /**
     * 取消订单
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("repair-apply/cancel") Observable<HttpResult> cancelOrder(@Field("repair_no") String code);

    /**
     * 获取故障类型
     *
     * @return
     */
    @GET("fault/list") Observable<HttpResult<List<OnsiteFaultType>>> getOnsiteFaultTypes();

    /**
     * 获取故障类型 13
     *
     * @return
     */
    @GET("https://cs-api.example/repair_fault/get_list")
    Observable<HttpResult<List<FaultTypeInfo>>> getFaultType();

    /**
     * 提交上门维修订单
     *
     * @param repairCode
     * @param realName
     * @param mobile
     * @param captcha
     * @param sn
     * @param snRuleId
     * @param color
     * @param sendName
     * @param sendMobile
     * @param sendProvinceId
     * @param sendCityId
     * @param sendCountyId
     * @param sendStreetId
     * @param sendAddress
     * @param sendAddressCode
     * @param fault
     * @param faultIds
     * @param vcodes
     * @param applyCode
     * @return
     */
    @FormUrlEncoded
    @POST("repair-apply/create") Observable<HttpResult<CreateOrder>> commitOnsiteRepairOrder(
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("sn") String sn,
            @Field("snrule_id") String snRuleId,
            @Field("color") String color,
            //上门人信息
            @Field("username") String realName,
            @Field("send_username") String sendName,
            @Field("send_tel") String sendMobile,
            @Field("send_province") String sendProvinceId,
            @Field("send_city") String sendCityId,
            @Field("send_county") String sendCountyId,
            @Field("send_town") String sendStreetId,
            @Field("send_address") String sendAddress,
            @Field("send_area_code") String sendAddressCode,
            //故障信息
            @Field("fault") String fault,
            @Field("fault_ids") String faultIds,
            @Field("vcode") String vcodes,
            @Field("apply_code") int applyCode,
            @Field("repair_code") String repairCode,
            @Field("is_guarantee") int isGuarantee,
            @Field("source") String source
    );

    /**
     * 获取服务中心信息 13
     *
     * @param modelNumber
     * @return
     */
    @GET("https://cs-api.example/service_site/get_list")
    Observable<HttpResult<RMServiceCenter>> getServiceCenterData(@Query("name") String modelNumber);

    /**
     * Same full URL and name key as getServiceCenterData, but the converter decodes the body as
     * StoreByCityBean instead of RMServiceCenter. The two methods differ only in how the same
     * response is mapped.
     */
    @GET("https://cs-api.example/service_site/get_list")
    Observable<HttpResult<StoreByCityBean>> getExperienceCenterByCity(@Query("name") String modelNumber);

    /**
     * Full URL on the external host, keyed only by a city name. A null city drops the key
     * entirely.
     */
    @GET("https://cs-api.example/store/localcity")
    Observable<HttpResult<List<StoreInfo>>> getExclusiveStoreByCity(@Query("city") String cityName);

    /**
     * Near-site lookup. The doubles are turned into text by the converter, so lat 22.5 is sent as
     * lat=22.5. number is an int and is always present.
     */
    @GET("https://cs-api.example/service_site/nearSite")
    Observable<HttpResult<List<StoreInfo>>> getExperienceStore(@Query("city") String cityName, @Query("lat") double lat, @Query("lng") double lng, @Query("number") int number);

    /**
     * Same four keys as getExperienceStore, sent to the store/nearStore path of the external host,
     * and decoded into the same StoreInfo list type.
     */
    @GET("https://cs-api.example/store/nearStore")
    Observable<HttpResult<List<StoreInfo>>> getExclusiveStore(@Query("city") String cityName, @Query("lat") double lat, @Query("lng") double lng, @Query("number") int number);

    /**
     * Returns the selectable days and time slots for the site given by eid. The
     * commitReservationRepairOrder form posts a field under the same eid key.
     */
    @GET("https://cs-api.example/service_site/reservetime")
    Observable<HttpResult<List<SelectDayAndTime>>> getSelectDate(@Query("eid") String eid, @Query("isApp") String isApp);

    /**
     * Posts to the same repair-apply/create path as the onsite and mail-in orders, but with its
     * own field set: province, city, outlets_code, eid, appoint_date and appoint_timebuckets. Null
     * Strings are left out, so the server sees only the keys that hold values.
     */
    @FormUrlEncoded
    @POST("repair-apply/create") Observable<HttpResult<CreateOrder>> commitReservationRepairOrder(
            @Field("mobile") String mobile,
            @Field("captcha") String captcha,
            @Field("sn") String sn,
            //预约人信息
            @Field("username") String realName,
            @Field("province") String province,
            @Field("city") String city,
            @Field("outlets_code") String outletsCode,//服务中心的code
            @Field("eid") String eid,//服务中心的code
            @Field("appoint_date") String appoint_date,//预约日期
            @Field("appoint_timebuckets") String appoin_timebuckets,//预约日期的时间段
            //故障信息
            @Field("fault") String fault,
            @Field("fault_remark") String faultRemark,//故障备注
            @Field("apply_code") int applyCode,
            @Field("repair_code") String repairCode,
            @Field("source") String source
    );

    /**
     * Third repair-apply/create variant, carrying both rec_ and send_ address groups plus is_take.
     * is_take is an int and always posted. The address parameters are named as names here but as
     * ids in the onsite order, and this interface only forwards them as text.
     */
    @FormUrlEncoded
    @POST("repair-apply/create") Observable<HttpResult<CreateOrder>> commitSendRepairOrder(@Field("mobile") String mobile,
                                                                                            @Field("captcha") String captcha,
                                                                                            @Field("sn") String sn,
                                                                                            //客户信息
                                                                                            @Field("username") String realName,
                                                                                            @Field("is_take") int isTake,
                                                                                            //收件人信息
                                                                                            @Field("rec_username") String recUserName,
                                                                                            @Field("rec_tel") String recMobile,
                                                                                            @Field("rec_province") String recProvinceName,
                                                                                            @Field("rec_city") String recCityName,
                                                                                            @Field("rec_county") String recCountyName,
                                                                                            @Field("rec_town") String recStreetName,
                                                                                            @Field("rec_address") String recAddress,
                                                                                            @Field("rec_area_code") String recAddressCode,
                                                                                            //寄件人信息
                                                                                            @Field("send_username") String sendName,
                                                                                            @Field("send_tel") String sendMobile,
                                                                                            @Field("send_province") String sendProvinceName,
                                                                                            @Field("send_city") String sendCityName,
                                                                                            @Field("send_county") String sendCountyName,
                                                                                            @Field("send_town") String sendStreetName,
                                                                                            @Field("send_address") String sendAddress,
                                                                                            @Field("send_area_code") String sendAddressCode,
                                                                                            //故障信息
                                                                                            @Field("fault") String fault,
                                                                                            @Field("fault_remark") String faultRemark,
                                                                                            @Field("apply_code") int applyCode,
                                                                                            @Field("repair_code") String repairCode,
                                                                                            @Field("source") String source
    );

    /**
     * 取消预约
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("appointment/cancel") Observable<HttpResult> cancelAppointment(@Field("no") String code);

    /**
     * 获取问题类型 (回厂维修)
     *
     * @return
     */
    @GET("question/type") Observable<HttpResult<List<QuestionTypeBean>>> getQuestionType();

    /**
     * 提交预约回厂维修订单
     *
     * @param phone
     * @param name
     * @param provinceId
     * @param cityId
     * @param questionType
     * @param question
     * @param appointTime
     * @return
     */
    @FormUrlEncoded
    @POST("appointment/save") Observable<HttpResult<String>> submitAppointmentReturnCall(@Field("mobile") String phone, @Field("name")
            String name, @Field("provinceId") String provinceId, @Field("cityId") String cityId, @Field("questionType") String
                                                                                                         questionType, @Field("question") String question, @Field("appointTime") String appointTime);

    /**
     * 获取时间列表
     *
     * @return
     */
    @GET("appointment/date") Observable<HttpResult<List<AppointmentManagerBean>>> getAppointmentTime();

    //获取预约管理列表
    @FormUrlEncoded
    @POST("appointment/list") Observable<HttpResult<List<AppointmentManagerListBean>>> getAppoinmenftManagerList(@Field("limit") int limit);

    /**
     * 判断是否绑定设备
     * @return
     */
    @GET("sn/user-sn")
    Observable<HttpResult<DeviceResult>> requestMyDevices();

    /**
     * status is an int, so a status filter key is sent on every call.
     */
    @GET("client/payment")
    Observable<HttpResult<List<PayOrder>>> requestPayOrder(@Query("status") int status);

    /**
     * 获取收货地址列表
     * @return
     */
    @POST("client/address")
    Observable<HttpResult<List<Address>>> requestMyAddresses();

    /**
     * 保存一个新地址
     * @param name 收件人姓名
     * @param gender 性别
     * @param phone 手机号
     * @param address 收件地址
     * @param addressExtra 门牌号
     * @param provinceId 省 ID
     * @param cityId      市 ID
     * @param conutyId  （旗，区）iD
     * @param townId  （镇，街道）ID
     * @param isDefault 是否设置为默认地址
     * @param longitude  地图经度
     * @param latitude   地图纬度
     * @return
     */
    @FormUrlEncoded
    @POST("client/save-address") Observable<HttpResult> requestSaveNewAddress(@Field("name") String name, @Field("gender") int
            gender, @Field("phone") String phone, @Field("address") String address, @Field("addressExtra") String addressExtra,
                                                                              @Field("provinceId") int provinceId, @Field("cityId") int
                                                                                      cityId, @Field("countyId") int conutyId, @Field
            ("townId") int townId, @Field("isDefault") int isDefault, @Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * Same client/save-address path as requestSaveNewAddress plus the caid key that names the
     * address to change. The field is sent as countyId even though the parameter is spelled
     * conutyId. Coordinates and isDefault are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("client/save-address") Observable<HttpResult> requestUpdateAddress(@Field("caid") int addressId, @Field("name") String name, @Field
            ("gender") int gender, @Field("phone") String phone, @Field("address") String address, @Field("addressExtra") String addressExtra,
                                                                             @Field("provinceId") int provinceId, @Field("cityId") int
                                                                                     cityId, @Field("countyId") int conutyId, @Field
            ("townId") int townId, @Field("isDefault") int isDefault, @Field("longitude") double longitude, @Field("latitude") double latitude);

    /**
     * 删除收货地址
     * @param addressId
     * @return
     */
    @FormUrlEncoded
    @POST("client/del-address") Observable<HttpResult> requestDeleteAddress(@Field("caid") int addressId);

    /**
     * 更新个人信息
     * @param name
     * @param sex
     * @param birthday
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("me")
    Observable<HttpResult<UserInfo>> updateUserInfo(@Field("name") String name, @Field("gender") int sex,@Field("dob")  String birthday, @Field("mobile2") String phone);

    /**
     * 上传头像
     * @param multipartBody
     * @param token
     * @param map
     * @return
     */
    @Multipart
    @POST("me")
    Observable<HttpResult<UserInfo>> uploadAvatarInfo(@Part MultipartBody.Part multipartBody, @Header("Authorization") String token, @PartMap
            Map<String, RequestBody> map);

}
