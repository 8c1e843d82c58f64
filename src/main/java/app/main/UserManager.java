/*
 * Holds the signed-in user for the app. The user record is cached in memory and persisted as JSON
 * under the USERINFO cache key, and login state simply means that record can be loaded. Server
 * calls refresh or edit the record and save the response back through saveUserInfo, which updates
 * memory at once and writes the cache on an IO thread. uploadAvatar scales the chosen image into a
 * temporary cache file on an IO thread, then builds a signed multipart request on the main thread.
 * Logout clears both copies, and logoutAndRestart also relaunches the app.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.ui.MainActivity;
import com.meizu.mcare.utils.BitmapUtils;
import com.meizu.mcare.utils.ImageSize;
import com.meizu.mcare.utils.RandomStringUtils;

import model.ApiResult;

import network.ActivityRequestSubscriber;
import network.HttpObserver;

import api.ApiClient;

import app.util.CacheUtils;
import app.util.GsonUtils;

import request.RequestExecutor;

import manager.ActivityStack;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.functions.Action1;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserManager {
    /**
     * In-memory copy of the cached record; null means it is not loaded yet or the user has logged
     * out.
     */
    private UserInfo userInfo;
    /**
     * Refreshed from the current user in uploadAvatar and sent there as the Bearer token. It keeps
     * its previous value when the user has no token.
     */
    String accessToken = null;
    private String sessionId = "";
    private String pushId = "";
    @NonNull
    private RequestBody buildTextPart(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
    public static UserManager getInstance(){
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        private final static UserManager instance = new UserManager();
    }

    /**
     * Names the file tmp_ plus a yyyyMMdd_HHmmss timestamp and an optional _suffix. When that name
     * is taken, it retries with a random four-letter suffix until a free name is found. A
     * createNewFile failure is only logged, and the File is still returned.
     */
    private File createTempFile(File dir, String pref) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        StringBuilder builder = new StringBuilder();
        builder.append("tmp_");
        builder.append(time);
        if (pref != null) {
            builder.append("_").append(pref);
        }
        String name = builder.toString();
        File file = new File(dir, name);
        if (file.exists()) {
            String rand = RandomStringUtils.randomAlphabetic(4);
            return createTempFile(dir, rand);
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            JLog.e(e);
        }
        return file;
    }

    /**
     * 登出用户
     */
    public void logout(Activity context) {
        CacheUtils.removeCached(context, "USERINFO");
        userInfo = null;
    }

    public String getSessionId(){
        return sessionId;
    }

    public UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }
        // If parsing yields null, userInfo stays null and the next call reads the cache again.
        String json = CacheUtils.getCached("USERINFO", "");
        userInfo = GsonUtils.getInstance().fromJson2(json, UserInfo.class);
        return userInfo;
    }

    /**
     * Login state is just whether a user record is in memory or in the cache; no token check is
     * made.
     */
    public boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    public void logoutAndRestart(final Activity activity) {
        CacheUtils.removeCached(activity, "USERINFO");
        userInfo = null;
        // The restart runs on a new thread that sleeps 100 ms first. It then finishes MainActivity
        // and starts the launcher activity from the application context with
        // FLAG_ACTIVITY_CLEAR_TOP.
        new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ActivityStack.getInstance().finishActivity(MainActivity.class);

                Intent intent = BaseApplication.getInstance().getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(BaseApplication.getInstance().getBaseContext().getPackageName());
                // 清除目标Activity之上的Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // 启动主Activity
                BaseApplication.getInstance().startActivity(intent);
            }
        }.start();
    }


    public void sendLoginSuccessBroadcast() {
        Intent actionIntent = new Intent("android.meizu.login.success");
        BaseApplication.getInstance().sendBroadcast(actionIntent);

    }

    //更新用户信息
    public void fetchUserInfo(HttpObserver<UserInfo> httpObserver) {
        if (!isLoggedIn()) {
            return;
        }
        // With no observer given, the default one saves the returned user and sends the
        // login-success broadcast. A supplied observer replaces it, so saving is then up to the
        // caller.
        HttpObserver<UserInfo> observer = httpObserver == null ? new HttpObserver<UserInfo>("client/info") {
            @Override
            protected void onFailure(ApiResult apiResult) {

            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null) {
                    saveUserInfo(userInfo);
                    sendLoginSuccessBroadcast();
                }
            }
        } : httpObserver;
        RequestExecutor.prepare(ApiClient.getInstance().getApiService().getUserInfo()).subscribe(observer);
    }

    /**
     * 设置PushId
     */
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }



    /**
     * 设置SessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public void saveUserInfo(final UserInfo info) {
        if(info == null){
            return;
        }
        this.userInfo = info;
        // Memory is updated before this chain, so getUserInfo returns the new record at once while
        // the JSON write to the cache happens on an IO thread.
        rx.Observable.just(userInfo)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        CacheUtils.putCached("USERINFO", GsonUtils.getInstance().toJson2(userInfo));
                    }
                });
    }

    public void updateUserInfo(String nick, int sex, String signature) {
        if(!isLoggedIn()){
            return;
        }
        HttpObserver<UserInfo> observer = new HttpObserver<UserInfo>("me") {
            @Override
            protected void onFailure(ApiResult apiResult) {

            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null) {
                    saveUserInfo(userInfo);
                }
            }
        };
        // The fourth argument is always sent as an empty string.
        RequestExecutor.prepare(ApiClient.getInstance().getApiService().updateUserInfo(nick, sex, signature, "")).subscribe(observer);
    }

    public void uploadAvatar(String path){
        if(!isLoggedIn()){
            return;
        }
        // A one-element array, so the IO-thread mapping and the response handler share the temp
        // file reference.
        final File[] uploadFile = new File[1];
        final ActivityRequestSubscriber<UserInfo> subscriber = new ActivityRequestSubscriber<UserInfo>(ActivityStack.getInstance().getTopActivity(), "me") {
            @Override
            protected void onFailure(ApiResult apiResult) {

            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null) {
                    saveUserInfo(userInfo);
                }
                if(uploadFile[0] != null && uploadFile[0].exists()){
                    uploadFile[0].delete();
                }
            }
        };


        if(getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getAccessToken())){
            accessToken = getUserInfo().getAccessToken();
        }
        rx.Observable.just(path)
                .observeOn(Schedulers.io())
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String path) {
                        File file = new File(path);
                        // Each upload writes its own temp file in the cache dir, scaled to fit
                        // 400 by 400. The file is deleted only after a response reaches onNext.
                        uploadFile[0] = createTempFile(BaseApplication.getInstance().getCacheDir(), null);
                        BitmapUtils.saveBitmapToFile(file.getAbsolutePath(), uploadFile[0], new ImageSize(400, 400));
                        return uploadFile[0];
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // The same seconds value goes into both the timestamp field and
                        // ApiClient.sign.
                        String time = String.valueOf(System.currentTimeMillis() / 1000);
                        Map<String, RequestBody> map = new HashMap<>();
                        map.put("app_key", buildTextPart("YOUR_APP_KEY"));
                        map.put("timestamp", buildTextPart(time));
                        map.put("sign", buildTextPart(ApiClient.getInstance().sign(time)));
                        // The token and uid fields are added only while a user record can be
                        // loaded.
                        if (getUserInfo() != null) {
                            map.put("access_token", buildTextPart(getUserInfo().getAccessToken()));
                            map.put("flyme_uid", buildTextPart("" + getUserInfo().getUid()));
                        }
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData(
                                "avatar_file", file.getName() + ".jpg",
                                fileBody);
                        // The header uses the accessToken field set before the chain started, not
                        // the token just read into the map.
                        RequestExecutor.prepare(ApiClient.getInstance().getApiService().uploadAvatar(part, "Bearer " + accessToken, map)).subscribe(subscriber);
                    }
                });
    }
}
