/*
 * Sends a screen safety repair application as one multipart upload with two ID card photos and
 * many text fields. Each photo is rewritten into a new temp file in the app cache directory, and
 * that file becomes an image part. The text fields go to createRepairApplyWithImages along with
 * the images. The caller gets a MutableLiveData back at once, and the subscriber fills it later
 * from onNext or onFailure. Both of those delete the two temp files first. The token and user id
 * come from the cached user JSON that getUserInfo parses.
 */
package com.meizu.mcare.ui.home.repair.screen;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.mcare.R;
import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Address;
import com.meizu.mcare.bean.CreateOrder;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.utils.BitmapUtils;
import com.meizu.mcare.utils.ImageSize;
import com.meizu.mcare.utils.RandomStringUtils;

import model.ApiResult;

import network.ActivityRequestSubscriber;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util.CacheUtils;
import app.util.GsonUtils;

import manager.ActivityStack;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class ScreenSafetyRepairModel extends BaseViewModel {

    /**
     * Replaced on every submit, so it always points at the LiveData of the most recent request,
     * which is also what submitRepairApply returns.
     */
    private MutableLiveData<ApiResult<CreateOrder>> resultLiveData;
    /**
     * Stays empty until cached user info with a non-empty token is found. It is also sent in the
     * Authorization header, so without a token the header is just "Bearer " followed by nothing.
     * Because it is a field, a token found on an earlier call is kept if a later lookup finds
     * none.
     */
    private String accessToken = "";
    private UserInfo userInfo;
    /**
     * Set only together with accessToken, from the cached uid concatenated with an empty string.
     */
    private String flymeUid = "";

    /**
     * Every text field goes out as its own multipart/form-data part, keyed by the names used in
     * submitRepairApply. A missing value (the empty send address of a mailed-in device) goes out
     * empty.
     */
    @NonNull
    private RequestBody createTextPart(String string) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), string == null ? "" : string);
    }

    /**
     * Builds the name "tmp_" plus a second-resolution timestamp, plus "_" and the suffix when one
     * is given. If that name already exists, it calls itself again with a random four-letter
     * suffix until a free name turns up. For example, two calls in the same second give
     * tmp_<stamp> and then tmp_<stamp>_<four letters>. A missing directory is created first.
     */
    private File createTempFile(File dir, String randomStr) {
        if (!dir.exists()) dir.mkdirs();
        // The timestamp only changes once a second, so back-to-back calls can collide; the exists
        // check below handles that.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        StringBuilder fileName = new StringBuilder();
        fileName.append("tmp_").append(timeStamp);
        if (randomStr != null) {
            fileName.append("_").append(randomStr);
        }
        File actualFileName = new File(dir, fileName.toString());
        if (actualFileName.exists()) {
            actualFileName = createTempFile(dir, RandomStringUtils.randomAlphabetic(4));
        }
        // A failed createNewFile is only logged, and the File is returned anyway, so callers get a
        // path whether or not it was created.
        try {
            actualFileName.createNewFile();
        } catch (IOException e) {
            JLog.e(e);
        }
        return actualFileName;
    }

    /**
     * Steps run in this order: address details, then the two image parts, then the text params,
     * then the token, then the request. receiveAddress must not be null because it is dereferenced
     * without a check; sendAddress and its detail may be empty.
     */
    public MutableLiveData<ApiResult<CreateOrder>> submitRepairApply(String mobile,
                                                                     String captcha,
                                                                     String sn,
                                                                     String username,
                                                                     int is_take,
                                                                     Address sendAddress,
                                                                     Address receiveAddress,
                                                                     String fault,
                                                                     String fault_remark,
                                                                     int apply_code,
                                                                     String repair_code,
                                                                     String insure,
                                                                     int shsRepair,
                                                                     String repairName,
                                                                     String repairIdCard,
                                                                     String repairPhone,
                                                                     String idCardFrontPath,
                                                                     String idCardFrontBackPath
                                                                     ) {
        final MutableLiveData<ApiResult<CreateOrder>> liveData = new MutableLiveData<>();
        resultLiveData = liveData;
        String sendAddressDetail = "";
        // With no send address, a blank Address stands in so the send_* getters below still have
        // an object to read, and send_address goes out as an empty string.
        if (sendAddress == null) {
            sendAddress = new Address();
        } else {
            sendAddressDetail = sendAddress.getAddress() + sendAddress.getAddressExtra();
        }
        // The street address and the extra part are joined with no separator between them.
        String receiveAddressDetail = receiveAddress.getAddress() + receiveAddress.getAddressExtra();
        //身份证正面
        RequestBody frontReqBody;
        MultipartBody.Part frontPart;
        File frontFile=new File(idCardFrontPath );
        // The front photo is written into a fresh cache temp file by BitmapUtils.saveBitmapToFile
        // with an ImageSize of 1200 by 1200, and the upload uses that file, not the original path.
        frontImageFile=createTempFile(BaseApplication.getInstance().getCacheDir(),null);
        BitmapUtils.saveBitmapToFile(frontFile.getAbsolutePath(),
                frontImageFile, new ImageSize(1200, 1200));
        frontReqBody = RequestBody.create(MediaType.parse("image/jpg"), frontImageFile);
        // Temp names have no extension, so ".jpg" is appended to the filename sent in the
        // brokenFrontIdCard part.
        frontPart = MultipartBody.Part.createFormData("brokenFrontIdCard", frontImageFile.getName()+".jpg", frontReqBody);
        //身份证反面
        RequestBody backReqBody;
        MultipartBody.Part backPart;
        File backFile=new File(idCardFrontBackPath );
        // The back photo goes through the same cache temp file and 1200 by 1200 rewrite as the
        // front one.
        backImageFile=createTempFile(BaseApplication.getInstance().getCacheDir(),null);
        BitmapUtils.saveBitmapToFile(backFile.getAbsolutePath(),
                backImageFile, new ImageSize(1200, 1200));
        backReqBody = RequestBody.create(MediaType.parse("image/jpg"), backImageFile);
        // The back photo part uses the field name brokenBackIdCard.
        backPart = MultipartBody.Part.createFormData("brokenBackIdCard", backImageFile.getName()+".jpg", backReqBody);

        // The parts go into the list front first, then back.
        List<MultipartBody.Part> file_images = new ArrayList<>();
        file_images.add(frontPart);
        file_images.add(backPart);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("mobile", createTextPart(mobile));
        params.put("sn",createTextPart(sn));
        params.put("username",createTextPart(username));
        // Integer values become text by concatenating them with an empty string.
        params.put("is_take",createTextPart(is_take + ""));
        params.put("rec_username",createTextPart(receiveAddress.getName()));
        params.put("rec_tel",createTextPart(receiveAddress.getPhone()));
        params.put("rec_province",createTextPart(receiveAddress.getProvinceName()));
        params.put("rec_city",createTextPart(receiveAddress.getCityName()));
        params.put("rec_county",createTextPart(receiveAddress.getAreaName()));
        params.put("rec_town",createTextPart(receiveAddress.getTown()));
        params.put("rec_address",createTextPart(receiveAddressDetail + ""));
        params.put("rec_area_code",createTextPart(receiveAddress.getAreaCode()));
        params.put("send_username",createTextPart(sendAddress.getName()));
        params.put("send_tel",createTextPart(sendAddress.getPhone()));
        params.put("send_province",createTextPart(sendAddress.getProvinceName()));
        params.put("send_city",createTextPart(sendAddress.getCityName()));
        params.put("send_county",createTextPart(sendAddress.getAreaName()));
        params.put("send_town",createTextPart(sendAddress.getTown()));
        params.put("send_address",createTextPart(sendAddressDetail));
        params.put("send_area_code",createTextPart(sendAddress.getAreaCode()));
        params.put("fault",createTextPart(fault));
        params.put("fault_remark",createTextPart(fault_remark));
        params.put("apply_code",createTextPart(apply_code + ""));
        params.put("repair_code",createTextPart(repair_code));
        params.put("insure",createTextPart(insure));
        params.put("apply_sign",createTextPart("2"));
        params.put("source",createTextPart("app"));
        params.put("shsRepair",createTextPart(shsRepair+""));
        params.put("brokenClientName",createTextPart(repairName));
        params.put("brokenIdCard",createTextPart(repairIdCard));
        params.put("brokenClientPhone",createTextPart(repairPhone));
        // Each getUserInfo call reads and parses the cache again, so this condition and its body
        // parse it up to three times.
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getAccessToken())) {
            accessToken =  getUserInfo().getAccessToken();
            flymeUid = getUserInfo().getUid() + "";
        }
        params.put("captcha",createTextPart(captcha));
        params.put("access_token",createTextPart(accessToken));
        params.put("flyme_uid",createTextPart(flymeUid));
        // The same token goes out twice: as the Bearer header and as the access_token form field.
        Observable<ApiResult<CreateOrder>> observable = getService().createRepairApplyWithImages(file_images, "Bearer " + accessToken, params);

        // The activity currently on top of the stack hosts the loading indicator, and its
        // getString supplies the loading message.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        // Final copies are captured so that this request's callbacks delete this request's files,
        // even if a later call reassigns frontImageFile and backImageFile.
        final File frontTemp = frontImageFile;
        final File backTemp = backImageFile;
        subscribeWithResult(observable, new ActivityRequestSubscriber<ApiResult<CreateOrder>>(activity, activity.getString(R.string.loading_create_order), true, "repair-apply/create") {
            @Override
            protected void onFailure(ApiResult result) {
                frontTemp.delete();
                backTemp.delete();
                liveData.setValue(result);
            }
            @Override
            public void onStart() {
                super.onStart();

            }
            @Override
            public void onNext(ApiResult<CreateOrder> result) {
                frontTemp.delete();
                backTemp.delete();
                liveData.setValue(result);
            }
        });
        // Returns the same object as liveData, because resultLiveData was assigned at the top of
        // the method.
        return resultLiveData;
    }

    /**
     * These fields hold the temp files of the latest call only; the callbacks use the final copies
     * taken above.
     */
    File frontImageFile;
    File backImageFile;

    /**
     * Reads the "USERINFO" cache entry, which defaults to an empty string, and parses it with Gson
     * into the userInfo field. It returns that value, and submitRepairApply checks it for null
     * before using it.
     */
    public UserInfo getUserInfo() {
        String userInfo_s = CacheUtils.getCached("USERINFO","");
        userInfo = GsonUtils.getInstance().fromJson2(userInfo_s,UserInfo.class);
        return userInfo;
    }
}
