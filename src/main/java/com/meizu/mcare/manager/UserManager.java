/*
 * Keeps the logged-in user's info cached in memory and persisted as JSON in shared preferences
 * under "USERINFO", and treats a non-null record as being logged in. getUserInfo loads the record
 * lazily from preferences. saveUserInfo updates the cache at once and writes to preferences on an
 * IO thread. The update, refresh and avatar-upload calls send network requests and pass successful
 * results back through saveUserInfo. clearUserInfo and the deferred write share the instance lock,
 * so a cleared or replaced record is not written back afterwards.
 */
package com.meizu.mcare.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.talmeno.library.common.bean.HttpResult;
import cn.talmeno.library.common.http.rx.TransformUtils;
import cn.talmeno.library.common.http.rx.api.HttpSubscriber;
import cn.talmeno.library.common.http.rx.api.ProgressSubscriber;
import cn.talmeno.library.common.manager.AppActivityManager;
import cn.talmeno.library.common.utils.JsonUtils;
import cn.talmeno.library.common.utils.SharedPrefsUtils;
import cn.talmeno.library.common.utils.SystemUtil;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.meizu.mcare.App;
import com.meizu.mcare.api.Api;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.utils.BitmapUtils;
import com.meizu.mcare.utils.RandomStringUtils;
import com.meizu.mcare.utils.Size;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserManager {
    /**
     * Cached record; null means either not yet loaded or logged out, and in both cases getUserInfo
     * reads preferences again.
     */
    private UserInfo mUserInfo;

    /**
     * The holder class is initialized on first access, so the single instance is created lazily
     * and JVM class initialization makes it thread-safe.
     */
    public static UserManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public UserInfo getUserInfo() {
        if (mUserInfo != null) {
            return mUserInfo;
        }

        String userInfoStr = SharedPrefsUtils.get("USERINFO", "");
        // A null parse result is stored too, but because it is null the next call parses
        // preferences again.
        mUserInfo = JsonUtils.shareJsonUtils().parseJson2Obj(userInfoStr, UserInfo.class);

        return mUserInfo;
    }

    public void saveUserInfo(final UserInfo userInfo) {
        if (userInfo != null) {
            mUserInfo = userInfo;
            // Serialization and the preference write run on an IO thread, while the in-memory
            // cache is already current for callers.
            Observable.just(userInfo)
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            String userInfoStr = JsonUtils.shareJsonUtils().parseObj2Json(userInfo);
                            synchronized (UserManager.this) {
                                // The identity check skips the write when a later save or
                                // clearUserInfo replaced the cache before this task ran; for
                                // example, save A, then save B, then A's task sees mUserInfo == B
                                // and writes nothing.
                                if (mUserInfo == userInfo) {
                                    SharedPrefsUtils.put("USERINFO", userInfoStr);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 登录成功后发广播
     */
    public void notifyLoginSuccess() {
        // In this class only the default subscriber of refreshUserInfo calls this, right after
        // saving the fetched info.
        App.getApplication().sendBroadcast(new Intent("android.meizu.login.success"));
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /**
     * Does nothing when logged out; on success the returned record replaces the saved one, and
     * errors are dropped.
     */
    public void updateUserInfo(String name, int gender, String birthday, String mobile2) {
        if (!isLogin()) {
            return;
        }

        HttpSubscriber<UserInfo> subscriber = new HttpSubscriber<UserInfo>("me") {
            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null) {
                    saveUserInfo(userInfo);
                }
            }

            @Override
            protected void onError(HttpResult httpResult) {}
        };

        Observable<HttpResult<UserInfo>> httpResultObservable =
                Api.getInstance().getRepairServiceApi().updateUserInfo(name, gender, birthday, mobile2);

        TransformUtils.toTransform(httpResultObservable).subscribe(subscriber);
    }

    public void refreshUserInfo(HttpSubscriber<UserInfo> subscriber) {
        if (!isLogin()) {
            return;
        }

        // A caller-supplied subscriber takes over completely, so saving and the login broadcast
        // happen only when null is passed.
        if (subscriber == null) {
            subscriber = new HttpSubscriber<UserInfo>("client/info") {
                @Override
                public void onNext(UserInfo userInfo) {
                    if (userInfo != null) {
                        saveUserInfo(userInfo);
                        notifyLoginSuccess();
                    }
                }

                @Override
                protected void onError(HttpResult httpResult) {}
            };
        }

        Observable<HttpResult<UserInfo>> httpResultObservable =
                Api.getInstance().getRepairServiceApi().requestUserInfo();

        TransformUtils.toTransform(httpResultObservable).subscribe(subscriber);
    }

    public void clearUserInfo(Activity activity) {
        // Holding the same lock as the deferred write in saveUserInfo means a pending write
        // afterwards sees mUserInfo != its record and skips, so the cleared info is not restored.
        synchronized (this) {
            SharedPrefsUtils.remove(activity, "USERINFO");
            mUserInfo = null;
        }
    }


    /**
     * 上传头像文件
     * @param path
     */
    public void uploadAvatar(String path) {
        if(!isLogin()) {
            return;
        }

        // The compressed image goes into a newly created cache-dir file; each completion path
        // below deletes it.
        final File tempFile = getTmpFile(App.getApplication().getCacheDir(), null);
        final ProgressSubscriber<UserInfo> subscriber = new ProgressSubscriber<UserInfo>(AppActivityManager.getAppManager().currentActivity(), "me") {
            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo != null) {
                    saveUserInfo(userInfo);
                }
                // The compressed copy is deleted once a response or an error arrives.
                if(tempFile.exists()) {
                    tempFile.delete();
                }
            }

            @Override
            protected void onError(HttpResult httpResult) {
                if(tempFile.exists()) {
                    tempFile.delete();
                }
            }
        };

        // The token is copied into mToken before the async chain; without a token mToken keeps
        // whatever value it already held.
        if(getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getAccessToken())){
            mToken = getUserInfo().getAccessToken();
        }
        // Compression runs on an IO thread; building and sending the multipart request then
        // switches to the main thread.
        Observable.just(path)
                .observeOn(Schedulers.io())
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String filePath) {
                        File mFile =  new File(filePath);
                        // The image at filePath is compressed into tempFile with a 400 x 400 size
                        // passed to BitmapUtils.
                        Size size = new Size(400, 400);
                        BitmapUtils.compress(mFile.getAbsolutePath(), tempFile, size);
                        return tempFile;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Timestamp is in whole seconds, e.g. 1700000000123 ms becomes
                        // "1700000000"; the same string is passed to Api.sign so the signature
                        // matches the timestamp field.
                        String timeStamp1 = String.valueOf(System.currentTimeMillis() / 1000);
                        String sn = SystemUtil.getSN(App.getApplication());
                        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
                        params.put("app_key", createPartFromString("YOUR_APP_KEY"));
                        params.put("timestamp", createPartFromString(timeStamp1));
                        params.put("port_sn", createPartFromString(sn));
                        params.put("sign", createPartFromString(Api.getInstance().sign(timeStamp1)));

                        // Token and uid are added only if a record still exists when this runs,
                        // since the user may have been cleared meanwhile.
                        if(getUserInfo() != null) {
                            params.put("access_token",createPartFromString(getUserInfo().getAccessToken()));
                            params.put("flyme_uid", createPartFromString(getUserInfo().getUid() + ""));
                        }

                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        // The temp file name has no extension, so ".jpg" is appended for the
                        // form-data file name.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("avatar_file", file.getName() + ".jpg", requestFile);

                        // The Authorization-style argument uses mToken captured above, not the
                        // token read again at this point.
                        Observable<HttpResult<UserInfo>> httpResultObservable = Api.getInstance().getRepairServiceApi().uploadAvatarInfo(body, "Bearer " + mToken, params);
                        TransformUtils.toTransform(httpResultObservable).subscribe(subscriber);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures in compression or request building land here; errors of the
                        // request itself reach the subscriber's onError instead.
                        JLog.e(throwable);
                        if(tempFile.exists()) {
                            tempFile.delete();
                        }
                    }
                });

    }

    /**
     * Bearer token for the avatar upload; set in uploadAvatar before the request is built.
     */
    String mToken = null;

    @NonNull
    private RequestBody createPartFromString(String descriptionString) {
        // Each plain field is sent as its own part with content type multipart/form-data.
        return RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);
    }

    private static class SingletonHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    private File mTempFile;

    /**
     * Builds "tmp_" plus a yyyyMMdd_HHmmss timestamp, plus "_" and the prefix when one is given.
     * On a name clash it starts again with a random four-letter prefix, which replaces rather than
     * extends the previous one, until a free name is found. A failed createNewFile is only logged,
     * and the File is still returned.
     */
    private File getTmpFile(File dir, String prefix) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String strDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        StringBuilder fileName = new StringBuilder("tmp_").append(strDate);
        if (prefix != null) {
            fileName.append("_").append(prefix);
        }
        String filePrefix = fileName.toString();
        File result = new File(dir, filePrefix);
        if (result.exists()) {
            return getTmpFile(dir, RandomStringUtils.randomAlphabetic(4));
        }
        try {
            result.createNewFile();
        } catch (IOException e) {
            JLog.e(e);
        }
        return result;
    }
}
