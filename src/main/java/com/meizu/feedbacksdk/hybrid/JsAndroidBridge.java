/*
 * Lets JavaScript in a WebView call a fixed set of native actions and receive answers through
 * named page callbacks. The page calls doAndroidAction with an action name and a JSON string. The
 * name is looked up in a map, built once by reflection in the constructor, of this class's
 * one-String methods, and the match runs on the main thread. Replies go back through JsCallback
 * objects, kept in fields until their result is ready, then executed against the WebView. Picture
 * selection and login pass through the hosting activity with request codes 101 and 100, and
 * handlePictureSelected and handleBackPressed expect that activity to call them.
 */
package com.meizu.feedbacksdk.hybrid;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.mcare.utils.AuthListener;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.help.event.LoginEvent;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.common.app.LoadingDialog;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.activity.MainActivity;
import com.meizu.feedbacksdk.feedback.activity.fck.FckLocationManager;
import com.meizu.feedbacksdk.feedback.entity.UploadStoreResultInfo;
import com.meizu.feedbacksdk.framework.widget.NetErrorTips;
import com.meizu.feedbacksdk.utils.BmpUtils;
import com.meizu.feedbacksdk.utils.FileUtils;
import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.feedbacksdk.utils.ImageInfoUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.orhanobut.hawk.Hawk;

import flyme.support.v7.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Keep
public class JsAndroidBridge {
    /**
     * The application context serves the account helper calls, while mActivity is used for
     * dialogs, toasts and starting activities for result.
     */
    private final Context mContext;
    private final Activity mActivity;
    private static final String TAG = "JsAndroidBridge";

    /**
     * Lock shared by startWaiting and stopWaiting so that showing and dismissing mLoadingDialog
     * never interleave.
     */
    private final Object mLoadingDialogSyncObj = new Object();
    /**
     * Filled once by registerBridges and emptied and nulled by reset.
     */
    private HashMap<String, Method> mMethodMap = new HashMap<>();
    private LoadingDialog mLoadingDialog;

    private static final String PARAM_MESSAGE = "message";
    private static final String PARAM_CANCELABLE = "cancelable";
    private static final String KEY_TOAST_STRING = "toastString";
    /**
     * Set by getToken(String) and cleared by handleTokenUpload once it has been executed, so each
     * request delivers a token to the page at most once.
     */
    private JsCallback mTokenCallback;
    /**
     * Taken from the page's isFinishOnCancel flag; handleTokenCancel reads it to decide whether a
     * failed login closes the activity.
     */
    private boolean mFinishPageWhenTokenError;

    /**
     * While non-null, the page owns back handling: handleBackPressed calls this instead of letting
     * the default back action run.
     */
    private JsCallback mBackPressedCallback;

    /**
     * Set by selectPicture and cleared by sendThumbnailImages after one delivery of thumbnails.
     */
    private JsCallback mSelectPictureCallback;
    /**
     * Reused by both the failure and response paths of the upload request started in uploadImage.
     */
    private JsCallback mUploadImageCallback;
    /**
     * Intent extra under which the picker returns a list of Uris when several pictures were
     * chosen.
     */
    private static final String KEY_FILE_LIST = "fileList";

    private WebView mWebView;
    /**
     * Paths of the most recent selection; the first entry is the image that uploadImage sends and
     * that startSubmit checks on disk.
     */
    private List<String> mImagePaths;
    /**
     * Called by notifyImageLoading, before thumbnail encoding starts, so the page can show
     * progress.
     */
    private JsCallback mNotifyImageLoadingCallback;

    /**
     * The reflective method table is built here, so page calls work only after construction
     * completes.
     */
    public JsAndroidBridge(WebView webView, Activity activity) {
        mWebView = webView;
        mContext = activity.getApplicationContext();
        mActivity = activity;
        registerBridges();
    }

    /**
     * Each name must match a method declared in this class that takes one String; a name without
     * such a method is logged and skipped, and later page calls to it are ignored.
     */
    private void registerBridges() {
        registerMethod("toast");
        registerMethod("back");
        registerMethod("addBackListener");
        registerMethod("removeBackListener");
        registerMethod("getToken");
        registerMethod("selectPicture");
        registerMethod("startWaiting");
        registerMethod("stopWaiting");
        registerMethod("uploadImage");
        registerMethod("setAuthState");
        registerMethod("getLocation");
        registerMethod("backToMain");
        registerMethod("showAlertDialog");
        registerMethod("countStoreUsageStats");
        registerMethod("startSubmit");
        registerMethod("printJsMsg");
    }

    private void registerMethod(String action) {
        Method m = findJsMethod(action);
        if (m != null) {
            mMethodMap.put(action, m);
        }
    }

    /**
     * getDeclaredMethod also finds private methods, but only those declared on this class itself,
     * not inherited ones; null means the action is not available.
     */
    private Method findJsMethod(String action) {
        Method m = null;
        try {
            m = JsAndroidBridge.class.getDeclaredMethod(action, String.class);
            Utils.log(TAG, "findJsMethod m  = " + m);
        } catch (NoSuchMethodException e) {
            Utils.log(TAG, "Error NoSuchMethodException e = " + e );
        }
        return m;
    }

    /**
     * JavaScript calls this on a WebView background thread, so the action is posted to the main
     * thread for its UI work. Because it runs later, the return value is always null, and an
     * unregistered action does nothing at all.
     */
    @JavascriptInterface
    public String doAndroidAction(String action, final String json) {
        Utils.log(TAG, "doAndroidAction action "  + action + " json " + json);
        // 在主线程中通过反射调用已注册的同名方法
        final Method method = mMethodMap.get(action);
        Utils.log(TAG, "doAndroidAction mMethodMap Method = " + method);
        if (method != null) {
            Handler mainHandler = Utils.getMainThreadHandler();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Utils.log(TAG, "callJsMethod: " + action);
                    callJsMethod(method, json);
                }
            });
        }
        return null;
    }

    /**
     * Exceptions thrown inside an action reach here wrapped in InvocationTargetException and are
     * only logged, so a failing page call never propagates. All registered actions return void, so
     * the result is null.
     */
    private String callJsMethod(Method m, String param) {
        try {
            String result = (String)m.invoke(this, new Object[] {param});
            return result;
        } catch (NullPointerException e) {
            Utils.log(TAG, "NullPointerException " + e);
        } catch (IllegalArgumentException e) {
            Utils.log(TAG, "IllegalArgumentException " + e);
        } catch (IllegalAccessException e) {
            Utils.log(TAG, "IllegalAccessException " + e);
        } catch (InvocationTargetException e) {
            Utils.log(TAG, "InvocationTargetException " + e);
        } catch (ClassCastException e) {
            Utils.log(TAG, "ClassCastException " + e);
        }
        return null;
    }

    /**
     * Drops the WebView reference and the method table so the bridge no longer holds them after
     * its page is done.
     */
    public void reset() {
        mWebView = null;
        if (mMethodMap != null) {
            mMethodMap.clear();
            mMethodMap = null;
        }
    }

    /**
     * Example input {"callback":"onToken","isForceUpdate":false,"isFinishOnCancel":true}. Fast
     * path: a non-empty cached token, a logged-in state and a false result from checkAccount
     * return the cached token at once. Any other case goes through getToken(boolean) for the full
     * login flow.
     */
    public void getToken(String json) {
        Utils.log(TAG, "getToken json-- " + json );
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String callbackName = jsonObject.getString("callback");
            Utils.log(TAG, "getToken callbackName = " + callbackName );
            // The callback name is the page function that will later receive the token object.
            mTokenCallback = JsCallback.create("").setName(callbackName);
            // fastjson's getBooleanValue yields false for a missing key, so omitted flags mean no
            // forced refresh and no finishing on error.
            boolean forceUpdate = jsonObject.getBooleanValue("isForceUpdate");
            mFinishPageWhenTokenError = jsonObject.getBooleanValue("isFinishOnCancel");
            String token = MzAccountAuthHelper.getToken();
            Context appContext = mActivity.getApplicationContext();
            if (!TextUtils.isEmpty(token) && MzAccountAuthHelper.isLoggedIn(appContext)) {
                String accountName = MzAccountAuthHelper.getAccountName(appContext);
                if (!MzAccountAuthHelper.checkAccount(appContext, accountName)) {
                    handleTokenUpload(token);
                    Utils.log(TAG, "getToken onSuccess: " + token);
                    return;
                }
            }
            getToken(forceUpdate);
        }
    }

    /**
     * Called from the login error path; the page is closed only if the request asked for it and
     * the activity is still usable.
     */
    private void handleTokenCancel() {
        if (mFinishPageWhenTokenError && !Utils.isActivityInvalid(mActivity)) {
            mActivity.finish();
        }
    }

    /**
     * Sends {"value": token} to the pending callback. An empty token returns early and leaves the
     * callback pending; without a pending callback or WebView the token is only logged.
     */
    public void handleTokenUpload(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        JSONObject tokenObj = new JSONObject();
        tokenObj.put("value", token);
        if (mTokenCallback != null && mWebView != null) {
            mTokenCallback.withArgs(tokenObj.toJSONString()).execute(mWebView);
            mTokenCallback = null;
        }
        Utils.log(TAG, "getToken execute " + tokenObj.toJSONString());
    }

    /**
     * Reads toastString from the JSON and shows it through NetErrorTips on the main thread; an
     * empty or missing string shows nothing.
     */
    public void toast(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        final String text = jsonObject.getString(KEY_TOAST_STRING);
        if (!TextUtils.isEmpty(text)) {
            Handler handler = Utils.getMainThreadHandler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    NetErrorTips.show(mActivity, text, 0);
                }
            });
        }
    }

    /**
     * Runs the activity's normal back action; exceptions from it are logged so a back call from
     * the page cannot crash the app.
     */
    public void back(String json) {
        Utils.log(TAG, "back");
        if (!Utils.isActivityInvalid(mActivity)) {
            try {
                mActivity.onBackPressed();
            } catch (Exception e) {
                Utils.log(TAG, "back exception " + e.getMessage());
            }
        }
    }

    /**
     * Only one listener is kept, so a second call replaces the first page function.
     */
    public void addBackListener(String json) {
        Log.d(TAG, "=====addbacklisener======" + json );
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String callbackName = jsonObject.getString("callback");
            this.mBackPressedCallback = JsCallback.create("").setName(callbackName);
        }
    }

    /**
     * After this, handleBackPressed returns false and the activity's default back handling applies
     * again.
     */
    public void removeBackListener(String json) {
        Log.d(TAG, "=====removebacklisener======");
        this.mBackPressedCallback = null;
    }

    /**
     * Returns true when the page has registered a back listener, telling the caller to skip its
     * own back handling. The listener stays registered after being called, until
     * removeBackListener runs.
     */
    public boolean handleBackPressed() {
        if (this.mBackPressedCallback != null) {
            mBackPressedCallback.call().execute(mWebView);
            return true;
        }
        return false;
    }

    /**
     * picChangeCb receives the thumbnails and picLoadCb is told when loading begins. selectCount
     * becomes the picker's file limit, and fastjson's getIntValue gives 0 when it is missing.
     */
    @JavascriptInterface
    public void selectPicture(String json) {
        Utils.log(TAG, "selectPicture: " + json );
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String changeCallbackName = jsonObject.getString("picChangeCb");
            String loadCallbackName = jsonObject.getString("picLoadCb");
            mSelectPictureCallback = JsCallback.create("").setName(changeCallbackName);
            mNotifyImageLoadingCallback = JsCallback.create("").setName(loadCallbackName);
            openGalleyAddImg(jsonObject.getIntValue("selectCount"));
        }
    }

    /**
     * Targets one explicit picker component with request code 101; if it is not installed, the
     * exception is printed and neither page callback ever fires.
     */
    private void openGalleyAddImg(int imageLimit) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setComponent(new ComponentName("com.meizu.media.gallery",
                    "com.meizu.media.gallery.AlbumManagerActivity"));
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra("no-rotate", true);
            intent.putExtra("gallery-multi-select", true);
            intent.setType("image/*");
            intent.putExtra("filesLimit", imageLimit);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            mActivity.startActivityForResult(intent, 101);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the usage_stats_type value from the page as an event under the StoreAuthActivity
     * page name.
     */
    public void countStoreUsageStats(String json) {
        Utils.log(TAG, "countStoreUsageStats: " + json );

        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String type = jsonObject.getString("usage_stats_type");
            UsageStatsUtils.onEvent(type, "StoreAuthActivity");
        }
    }

    /**
     * Reads the multi-select Uri list first and falls back to the single data Uri. Each Uri
     * becomes a path, and a non-image resolves to an empty string that is still added. The rest of
     * the flow stores the paths and encodes thumbnails off the main thread.
     */
    public void handlePictureSelected(Intent data) {
        ArrayList<Uri> picPathArray = data.getParcelableArrayListExtra(KEY_FILE_LIST);
        List<String> pathList = new ArrayList<>();
        if (picPathArray != null) {
            for (Uri uri : picPathArray) {
                if (uri != null) {
                    String path = getPathFromUri(uri);
                    pathList.add(path);
                }
            }
        } else {
            Uri uri = data.getData();
            if (uri != null) {
                String path = getPathFromUri(uri);
                pathList.add(path);
            }
        }
        // Only first entries are compared: previous [a.jpg, b.jpg] and new [a.jpg, c.jpg] count as
        // the same selection and return here, so nothing is sent and the stored paths stay
        // unchanged.
        if (!ListUtils.isEmpty(mImagePaths) && !ListUtils.isEmpty(pathList)
                && TextUtils.equals(mImagePaths.get(0), pathList.get(0))) {
            return;
        }
        notifyImageLoading();
        mImagePaths = pathList;
        encodeThumbnailImage(pathList);
    }

    private void notifyImageLoading() {
        if (mNotifyImageLoadingCallback!= null) {
            mNotifyImageLoadingCallback.call().execute(mWebView);
        }
    }

    /**
     * Sizes come from mImagePaths while the images come from the given Base64 list, both in
     * selection order. imageList and imageSizes are JSON strings nested inside the object, for
     * example {"imageList":"[\"...\"]","imageSizes":"[20480]"}, so the page must parse them again.
     * The callback is cleared even when there were no paths.
     */
    private void sendThumbnailImages(List<String> list) {
        if (mSelectPictureCallback != null) {
            List<Long> size = new ArrayList<>(mImagePaths.size());
            if (mImagePaths.size() > 0) {
                for (String path : mImagePaths) {
                    size.add(ImageInfoUtils.calculateFileSize(path));
                }
                Utils.log(TAG, "imageList toJSONString: " + JSON.toJSONString(mImagePaths));

                JSONObject result = new JSONObject();
                result.put("imageList", JSON.toJSONString(list));
                result.put("imageSizes", JSON.toJSONString(size));
                Utils.log(TAG, result.toJSONString());
                mSelectPictureCallback.withArgs(result.toString()).execute(mWebView);
            }
            mSelectPictureCallback = null;
        }
    }

    /**
     * Encodes as JPEG at quality 100 and then recycles the bitmap, so callers must not use it
     * afterwards. A null bitmap gives null, which still takes a place in the result list.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                result = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Asks the content resolver for the file-path column of the Uri. Any failure, or a path that
     * FileUtils does not accept as an image, yields an empty string.
     */
    private String getPathFromUri(Uri uri) {
        String path = "";
        String imagePath = "";
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = mActivity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String columnPath = proj[0];
                int column_index = cursor.getColumnIndex(columnPath);
                imagePath = cursor.getString(column_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (FileUtils.isImage(imagePath)) {
            path = imagePath;
        }
        return path;
    }

    /**
     * Decoding and encoding are done on a new thread because they are slow. Each thumbnail is
     * bounded to 300 by 300, and the result is handed back on the UI thread in the same order as
     * pathList.
     */
    private void encodeThumbnailImage(final List<String> pathList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> base64List = new ArrayList<>(pathList.size());
                for (String path : pathList) {
                    Bitmap bitmap = BmpUtils.getThumbnail(path, 300, 300);
                    String base64Image = bitmapToBase64(bitmap);
                    base64List.add(base64Image);
                }
                if (mActivity == null) {
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendThumbnailImages(base64List);
                    }
                });
            }
        }).start();
    }

    /**
     * 开始等待，显示加载弹出框
     *
     * @param json {"message":"加载中","cancelable":false}
     * @return 无
     */
    public void startWaiting(String json) {
        // Empty JSON leaves any current dialog untouched.
        if (mActivity == null || TextUtils.isEmpty(json)) {
            return;
        }
        // A dialog still showing is dismissed before the new one is created, so at most one
        // loading dialog is open.
        synchronized (mLoadingDialogSyncObj) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            JSONObject jsonObject = JsonParams.parse(json);
            if (jsonObject != null) {
                String message = jsonObject.getString(PARAM_MESSAGE);
                boolean cancelable = jsonObject.getBooleanValue(PARAM_CANCELABLE);
                mLoadingDialog = LoadingDialog.show(mActivity, "", message, cancelable);
            }
        }
    }

    /**
     * 停止等待，隐藏在startWaiting方法中弹出的弹出框
     *
     * @param json {}
     * @return 无
     */
    public void stopWaiting(String json) {
        Utils.log(TAG, json);
        synchronized (mLoadingDialogSyncObj) {
            if (mLoadingDialog != null) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // Nulling makes further stopWaiting calls no-ops until the next startWaiting.
                mLoadingDialog = null;
            }
        }
    }

    /**
     * Builds a multipart form with the page's verify_id and the first selected image as part
     * "file" named store_auth_image. The page callback receives {"code","message"} on a parsed
     * reply, or {"message"} when the request fails or the body is empty.
     */
    public void uploadImage(String json) {
        Utils.log(TAG, "uploadImage: " + json);

        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String callbackName = jsonObject.getString("callback");
            mUploadImageCallback = JsCallback.create("").setName(callbackName);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            String key = "verify_id";
            String verify_id = jsonObject.getString(key);
            Utils.log(TAG, "" + verify_id);
            builder.addFormDataPart("verify_id", verify_id);

            String picturePath = "";
            if (!ListUtils.isEmpty(mImagePaths)) {
                picturePath = mImagePaths.get(0);
            }
            Utils.log(TAG, picturePath + "");
            File file = new File(picturePath);
            try {
                builder.addFormDataPart("file", "store_auth_image", RequestBody.create(MediaType.parse("image/*"), file));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Retrofit on Android delivers these callbacks on the main thread, where executing
            // JavaScript in the WebView is allowed.
            DataManager.getInstance().getApi().uploadStoreAuth(builder.build()).enqueue(new Callback<UploadStoreResultInfo>() {
                @Override
                public void onFailure(Call<UploadStoreResultInfo> call, Throwable t) {
                    t.printStackTrace();
                    JSONObject result = new JSONObject();
                    result.put("message", t.getMessage());
                    mUploadImageCallback.withArgs(result.toString()).execute(mWebView);
                }

                @Override
                public void onResponse(Call<UploadStoreResultInfo> call, Response<UploadStoreResultInfo> response) {
                    UploadStoreResultInfo info = response.body();
                    if (info == null) {
                        JSONObject result = new JSONObject();
                        result.put("message", response.message());
                        mUploadImageCallback.withArgs(result.toString()).execute(mWebView);
                        return;
                    }
                    JSONObject result = new JSONObject();
                    result.put("code", info.getCode());
                    result.put("message", info.getMessage());

                    mUploadImageCallback.withArgs(result.toString()).execute(mWebView);
                }
            });
        }
    }

    /**
     * Stores state, reason and store name through HawkUtils; removeStoreAuthState clears the same
     * three keys when a login is requested or checkAccount succeeds.
     */
    public void setAuthState(String json) {
        Utils.log(TAG, "setAuthState: " + json);
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            HawkUtils.put("store_auth_state", jsonObject.getInteger("state"));
            HawkUtils.put("store_auth_reason", jsonObject.getInteger("reason"));
            HawkUtils.put("store_auth_name", jsonObject.getString("store"));
        }
    }

    /**
     * Answers at once with the city, province and address FckLocationManager already holds; no new
     * location request is made.
     */
    public void getLocation(String json) {
        Utils.log(TAG, "getLocation json-- " + json );
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String callbackName = jsonObject.getString("callback");
            JsCallback getLocationCallback = JsCallback.create("").setName(callbackName);
            JSONObject result = new JSONObject();
            result.put("cityName", FckLocationManager.getCityName());
            result.put("province", FckLocationManager.getProvince());
            result.put("address", FckLocationManager.getLocationName());
            getLocationCallback.withArgs(result.toString()).execute(mWebView);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing MainActivity in the task and
     * brings that instance to the front.
     */
    public void backToMain(String json) {
        Utils.log(TAG, "backToMain: " + json);

        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
    }

    /**
     * Confirm logs type 1 and only dismisses. Cancel logs type 2 and runs handleBackPressed, so
     * the page's back listener, if any, decides what happens. Cancelling with the back key calls
     * the activity's back action directly. Touching outside does nothing.
     */
    public void showAlertDialog(String json) {
        Utils.log(TAG, "showAlertDialog: " + json);
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            Dialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(jsonObject.getString("title"))
                    .setMessage(jsonObject.getString("message"))
                    .setPositiveButton(jsonObject.getString("confirm"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UsageStatsUtils.onEvent("click_store_auth_confirm", "StoreAuthActivity", "type", "1");
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setNegativeButton(jsonObject.getString("cancel"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            UsageStatsUtils.onEvent("click_store_auth_confirm", "StoreAuthActivity", "type", "2");
                            handleBackPressed();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            mActivity.onBackPressed();
                        }
                    })
                    .create();
            // Touching outside does not close the dialog, so the user must pick a button or press
            // back.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Submission needs the first selected image to exist on disk; with no selection the path is
     * empty, File("").exists() is false, and a toast appears instead of calling the page's
     * submitFunc.
     */
    public void startSubmit(String json) {
        Utils.log(TAG, "startSubmit -- " + json );
        JSONObject jsonObject = JsonParams.parse(json);
        if (jsonObject != null) {
            String picturePath = "";
            if (!ListUtils.isEmpty(mImagePaths)) {
                picturePath = mImagePaths.get(0);
            }
            boolean exist = new File(picturePath).exists();
            if (!exist) {
                NetErrorTips.show(mActivity, mActivity.getString(R.string.store_no_pic_toast), 0);
                return;
            }
            String callbackName = jsonObject.getString("submitFunc");
            JsCallback callback = JsCallback.create("").setName(callbackName);
            callback.call().execute(mWebView);
        }
    }

    public void printJsMsg(String json) {
        Utils.log(TAG, "printJsMsg: " + json );
    }

    /**
     * Error leads to handleTokenCancel. A login request starts the login screen with code 100 and
     * clears the stored auth state. Success clears that state when checkAccount is true, posts a
     * LoginEvent and sends the token to the pending page callback.
     */
    public void getToken(boolean forceUpdate) {
        new MzAccountAuthHelper(mContext, new AuthListener() {
            @Override
            public void onError(int errorCode) {
                Utils.log(TAG, "getToken onError errorCode " + errorCode);
                handleTokenCancel();
            }

            @Override
            public void onLoginRequest(Intent loginIntent) {
                mActivity.startActivityForResult(loginIntent, 100);
                removeStoreAuthState();
            }

            @Override
            public void onSuccess(String token, boolean needAuth) {
                Utils.log(TAG, "getToken onSuccess: " + token);
                String accountName = MzAccountAuthHelper.getAccountName(mContext);
                if (MzAccountAuthHelper.checkAccount(mContext, accountName)) {
                    removeStoreAuthState();
                }
                EventBus.getDefault().post(new LoginEvent("login_success"));
                handleTokenUpload(token);
            }
        }).login(forceUpdate);
    }

    /**
     * Hawk can only be used after it has been built, so the removal is skipped before
     * initialization.
     */
    private void removeStoreAuthState() {
        if (Hawk.isBuilt()) {
            Hawk.remove("store_auth_state", "store_auth_reason", "store_auth_name");
        }
    }

}
