/*
 * Background service that sends, for one feedback question, its images and optionally a zipped log
 * to a server. Each pending job is kept as an UploadFileInfo row in the LitePal database, so later
 * starts can resume it. onStart runs on a HandlerThread: given extras, it saves a new row and
 * queues log writing (what 1) and image upload (what 5); given none, it resumes the first stored
 * row. The HTTP and file work runs on short-lived threads that report back through the same
 * handler with codes 2, 4, 6 and 7. The handler persists progress after each step, deletes a row
 * once no images remain, then starts the next row or stops. The logUploadDone and allUploadsDone
 * flags, written only on the handler thread, decide when stopSelf is called.
 */
package com.meizu.feedbacksdk.service;

import com.meizu.feedbacksdk.feedback.event.RefreshEvent;
import com.meizu.feedbacksdk.utils.log.IdentityLogWriter;
import com.meizu.feedbacksdk.utils.log.LogFileWriter;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.feedbacksdk.feedback.entity.fck.UploadFileInfo;
import com.meizu.feedbacksdk.utils.FileUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.litepal.crud.DataSupport;

public class UploadFileService extends Service {
    /**
     * Created in onCreate before any onStart runs; worker threads read it to post their results,
     * hence volatile.
     */
    public volatile UploadHandler handler;
    /**
     * Quit in onDestroy, which ends the HandlerThread; messages posted after that are not
     * delivered.
     */
    private volatile Looper looper;
    private LogFileManager logFileManager;
    /**
     * Never changed here, so writeLog always receives 1.
     */
    private int logType = 1;
    /**
     * Set when a log upload is acknowledged; case 7 checks it before stopping the service.
     */
    private boolean logUploadDone = false;
    /**
     * Set when the last stored row is deleted; case 4 stops the service once it is true.
     */
    private boolean allUploadsDone = false;

    /**
     * Runs each step on the HandlerThread, so database updates and flag changes are serialized.
     * Any message whose obj is not an UploadFileInfo is ignored, including the code-3 message that
     * packLogFile sends with an exception as its obj.
     */
    @SuppressLint({"HandlerLeak"})
    private class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Object msgObj = msg.obj;
            if (!(msgObj instanceof UploadFileInfo)) {
                return;
            }
            UploadFileInfo info = (UploadFileInfo) msgObj;
            switch (msg.what) {
                case 1: // write log start
                    Utils.log("UploadFileService", "WRITE_LOG_START, uploadFileInfo = " + info);
                    // An empty log name ends the log chain here: nothing is written or uploaded,
                    // and the row keeps its need_log value.
                    String logName = UploadFileService.this.logFileManager.createLogName();
                    if (!TextUtils.isEmpty(logName)) {
                        info.setLogPathByTime(logName);
                        // The log is written on its own thread; packLogFile posts code 2 when it
                        // finishes.
                        UploadFileService.this.packLogFile(info);
                        return;
                    }
                    return;
                case 2: // write log stop
                    Utils.log("UploadFileService", "WRITE_LOG_STOP, uploadFileInfo = " + info);
                    Utils.log("UploadFileService", "showLogName : " + info.getLogPathByTime());
                    // uploadLogFile reads logPathByTime + ".zip", so stopping and packing must
                    // come before the upload.
                    UploadFileService.this.logFileManager.stopLog(info.getLogPathByTime());
                    UploadFileService.this.logFileManager.packLog(info.getLogPathByTime());
                    String whereClause = "questionid = ?";
                    // Persisting by question id stores logPathByTime in the row, so a later start
                    // can find the log through the row.
                    info.updateAll(whereClause, info.getQuestionId());
                    UploadFileService.this.uploadLogFile(info);
                    return;
                case 4: // log file uploaded
                    Utils.log("UploadFileService", "UPLOAD_LOGFILE_OK, logFileName = " + info.getLogPathByTime());
                    // Clearing needLog in the stored row keeps uploadLogIfNeeded from sending the
                    // same log again after a restart.
                    UploadFileService.this.markUploadResult(info, -1, 4);
                    info.updateAll("questionid = ?", info.getQuestionId());
                    UploadFileService.this.logUploadDone = true;
                    // A log-only job (image count already 0) is finished here: its row is deleted
                    // and the queue is treated as done.
                    if (info.getImageSize() == 0 && info.isSaved()) {
                        info.delete();
                        UploadFileService.this.allUploadsDone = true;
                    }
                    // allUploadsDone may also have been set earlier by case 7, which waits for the
                    // log before stopping.
                    if (UploadFileService.this.allUploadsDone) {
                        UploadFileService.this.stopSelf();
                        return;
                    }
                    return;
                case 5: // upload image start
                    Utils.log("UploadFileService", "UPLOAD_IMAGE_START, uploadFileInfo = " + info);
                    UploadFileService.this.uploadImages(info);
                    return;
                case 6: // one image uploaded
                    Utils.log("UploadFileService", "UPLOAD_IMAGE_OK : " + msg.arg1);
                    // arg1 is the index of the image the server accepted, as set by uploadImages.
                    int num = msg.arg1;
                    // For example, paths [a, b, c] with imageSize 3 and arg1 1 become [a, "", c]
                    // with imageSize 2. uploadImages skips empty paths, so a resumed row resends
                    // only b's neighbours.
                    UploadFileService.this.markUploadResult(info, num, 6);
                    String whereClause2 = "questionid = ?";
                    info.updateAll(whereClause2, info.getQuestionId());
                    return;
                case 7: // all images processed
                    Utils.log("UploadFileService", "UPLOAD_ALL_IMAGE_OK, uploadFileInfo = " + info);
                    // Code 7 is posted after every code 6 from the same loop, and the queue keeps
                    // their order, so imageSize already counts every success. If any image failed,
                    // the row is kept with its remaining paths and nothing else starts here.
                    if (info.getImageSize() == 0 && info.isSaved()) {
                        Utils.log("UploadFileService", "object is saved, delete this data");
                        info.delete();
                        UploadFileInfo newInfo = DataSupport.findFirst(UploadFileInfo.class);
                        if (newInfo != null) {
                            // More rows are waiting, so the next one starts without stopping the
                            // service.
                            UploadFileService.this.startUpload(newInfo);
                        } else {
                            Utils.log("UploadFileService", "upload success,stop service");
                            UploadFileService.this.allUploadsDone = true;
                            // The service stops now only if the log is already uploaded or this
                            // job never asked for one; otherwise case 4 stops it later.
                            if (UploadFileService.this.logUploadDone || !"1".equals(info.getNeedLog())) {
                                UploadFileService.this.stopSelf();
                            }
                        }
                    }
                    // This refresh event is posted whenever case 7 runs for a help question, even
                    // when some images failed.
                    if (info.isFromHelp()) {
                        EventBus.getDefault().post(new RefreshEvent("/v1/ask/list"));
                        return;
                    }
                    return;
            }
        }
    }

    /**
     * Posts the zipped log as multipart data (token, question id, file) on a new thread. Only a
     * 200 reply with a non-empty body posts code 4. Other statuses are only logged and an
     * IOException is only printed, which leaves needLog at "1" in the row.
     */
    private void uploadLogFile(final UploadFileInfo uploadFileInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                try {
                    Utils.log("UploadFileService", "uploadLogFileWithHttpClient, uploadFileInfo = " + uploadFileInfo);
                    HttpPost httpPost = new HttpPost(NetWorkUtils.toServer("https://api.support.example/v4/qa/newLog"));
                    MultipartEntity entity = new MultipartEntity();
                    entity.addPart("access_token", new StringBody(uploadFileInfo.getToken()));
                    entity.addPart("question_id", new StringBody(uploadFileInfo.getQuestionId()));
                    entity.addPart("file", new FileBody(new File(uploadFileInfo.getLogPathByTime() + ".zip")));
                    httpPost.setEntity(entity);
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    Utils.log("UploadFileService", "upload LogFile StatusCode : " + httpResponse.getStatusLine().getStatusCode());
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String decode = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                        if (decode.length() > 0) {
                            Message msg = UploadFileService.this.handler.obtainMessage();
                            msg.obj = uploadFileInfo;
                            msg.what = 4;
                            UploadFileService.this.handler.sendMessage(msg);
                        }
                    } else {
                        Utils.log("UploadFileService", EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // On every outcome, including a failed upload, the zip is deleted after the
                    // client shuts down, so a retry must pack the log again.
                    httpClient.getConnectionManager().shutdown();
                    Utils.log("UploadFileService", "---------delete log zip file---------");
                    UploadFileService.this.logFileManager.deleteLogZip(uploadFileInfo.getLogPathByTime());
                }
            }
        }).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Utils.log("UploadFileService", "onBind");
        // The service supports only being started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        Utils.log("UploadFileService", "onCreate");
        super.onCreate();
        // A dedicated HandlerThread keeps database work and message handling off the main thread.
        HandlerThread thread = new HandlerThread("UploadFileService");
        thread.start();
        this.looper = thread.getLooper();
        this.handler = new UploadHandler(this.looper);
        // Created before any onStart, because both the handler cases and onStart use it.
        this.logFileManager = new LogFileManager(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        Utils.log("UploadFileService", "onDestroy");
        super.onDestroy();
        if (this.looper != null) {
            // Worker threads that are still running may post later; those messages are then not
            // delivered.
            this.looper.quit();
        }
    }

    @Override
    public void onStart(final Intent intent, int startId) {
        Utils.log("UploadFileService", "onStart");
        // Posting to the handler runs request setup in the same queue as the result messages, so
        // the two never interleave.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // With a null intent or no extras there is no new job, so stored rows are resumed
                // instead.
                if (intent == null || intent.getExtras() == null) {
                    UploadFileService.this.uploadNext();
                    return;
                }
                Bundle arg = intent.getExtras();
                // Missing string extras default to "", which keeps needLog.equals below from
                // meeting null; missing ints default to 0.
                String accessToken = arg.getString("access_token", "");
                String questionid = arg.getString("question_id", "");
                String appName = arg.getString("app_name", "");
                ArrayList<String> imagePathList = arg.getStringArrayList("images_path_list");
                String needLog = arg.getString("need_log", "");
                boolean isFromHelp = arg.getBoolean("is_from_help", false);
                int isRawImage = arg.getInt("is_raw_image", 0);
                int pid = arg.getInt("identity_pid");
                int id = arg.getInt("identity_id");
                String logPath = arg.getString("log_path", "");
                String desDir = arg.getString("des_dir", "");
                UploadFileInfo uploadFileInfoTmp = new UploadFileInfo();
                uploadFileInfoTmp.setToken(accessToken);
                uploadFileInfoTmp.setQuestionId(questionid);
                uploadFileInfoTmp.setAppName(appName);
                uploadFileInfoTmp.setNeedLog(needLog);
                uploadFileInfoTmp.setIsRawImage(isRawImage);
                uploadFileInfoTmp.setFromHelp(isFromHelp);
                uploadFileInfoTmp.setIdentityPid(pid);
                uploadFileInfoTmp.setIdentityId(id);
                uploadFileInfoTmp.setLogPath(logPath);
                uploadFileInfoTmp.setDesDir(desDir);
                UploadFileService.this.logFileManager.setImagePaths(uploadFileInfoTmp, imagePathList);
                Utils.log("UploadFileService", "questionId : " + questionid);
                Utils.log("UploadFileService", "uploadFileInfo = " + uploadFileInfoTmp);
                // The row is saved before any message is queued, so the later updateAll and delete
                // calls by question id have a row to act on.
                uploadFileInfoTmp.save();
                // Only the exact string "1" asks for a log; the log chain then runs 1, 2 and 4,
                // alongside the image chain.
                if (needLog.equals("1")) {
                    Message msg = UploadFileService.this.handler.obtainMessage();
                    msg.obj = uploadFileInfoTmp;
                    msg.what = 1;
                    UploadFileService.this.handler.sendMessage(msg);
                }
                // With no image list, no code 5 or 7 is sent, so the row is deleted only through
                // case 4, and only if the log upload succeeds.
                if (imagePathList != null && imagePathList.size() > 0) {
                    UploadFileService.this.requestImageUpload(uploadFileInfoTmp);
                }
            }
        });
    }

    /**
     * Runs on a new thread and uploads each pending image in list order. A null or empty list
     * posts nothing, not even code 7.
     */
    private void uploadImages(final UploadFileInfo uploadFileInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> imagePath = uploadFileInfo.getImagePath();
                if (imagePath != null && imagePath.size() != 0) {
                    Utils.log("UploadFileService", "Start to upload Images...");
                    for (int i = 0; i < imagePath.size(); i++) {
                        String path = imagePath.get(i);
                        // Paths blanked by an earlier code 6 are skipped, so only images that were
                        // never acknowledged are sent again.
                        if (!TextUtils.isEmpty(path)) {
                            File file = null;
                            // An isRawImage of 1 sends the file at the given path unchanged; any
                            // other value sends the file that FileUtils.getImage returns, and a
                            // null result skips that image.
                            if (uploadFileInfo.getIsRawImage() == 1) {
                                Utils.log("UploadFileService", "isRawImage ....");
                                file = new File(uploadFileInfo.getImagePath().get(i));
                            } else {
                                file = FileUtils.getImage(UploadFileService.this.getApplicationContext(), imagePath.get(i), "image.jpg");
                            }
                            if (file != null) {
                                DefaultHttpClient httpClient = new DefaultHttpClient();
                                try {
                                    HttpPost httpPost = null;
                                    // Help questions go to a different endpoint than regular
                                    // feedback; both requests carry the same form fields.
                                    if (uploadFileInfo.isFromHelp()) {
                                        httpPost = new HttpPost(NetWorkUtils.toServer("https://japi.support.example/v4/co-qa/newImg"));
                                    } else {
                                        httpPost = new HttpPost(NetWorkUtils.toServer("https://api.support.example/v4/qa/newImg"));
                                    }
                                    MultipartEntity entity = new MultipartEntity();
                                    entity.addPart("access_token", new StringBody(uploadFileInfo.getToken()));
                                    entity.addPart("question_id", new StringBody(uploadFileInfo.getQuestionId()));
                                    entity.addPart("file", new FileBody(file));
                                    httpPost.setEntity(entity);
                                    HttpResponse httpResponse = httpClient.execute(httpPost);
                                    Utils.log("UploadFileService", "upload Image StatusCode : " + httpResponse.getStatusLine().getStatusCode());
                                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                                        String json = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
                                        Utils.DebugLog("UploadFileService", "response = " + json);
                                        if (json.length() > 0) {
                                            Message msg = UploadFileService.this.handler.obtainMessage();
                                            msg.what = 6;
                                            msg.obj = uploadFileInfo;
                                            // The list index goes back in arg1 so the handler can
                                            // blank exactly this path.
                                            msg.arg1 = i;
                                            UploadFileService.this.handler.sendMessage(msg);
                                        }
                                    } else {
                                        Utils.log("UploadFileService", EntityUtils.toString(httpResponse.getEntity(), "utf-8"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    httpClient.getConnectionManager().shutdown();
                                }
                            }
                        }
                    }
                    // Sent once after the loop, whether or not every image succeeded; case 7
                    // decides from imageSize.
                    Message msg = UploadFileService.this.handler.obtainMessage();
                    msg.obj = uploadFileInfo;
                    msg.what = 7;
                    UploadFileService.this.handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * The upload is queued as code 5 rather than started directly, so it begins on the handler
     * thread in queue order.
     */
    private void requestImageUpload(UploadFileInfo uploadFileInfo) {
        Message m = this.handler.obtainMessage();
        m.obj = uploadFileInfo;
        m.what = 5;
        this.handler.sendMessage(m);
    }

    /**
     * Used on resume: when the stored row still needs a log and logFileManager reports it ready,
     * the upload starts at once, skipping codes 1 and 2.
     */
    private void uploadLogIfNeeded(UploadFileInfo info) {
        if (info.getNeedLog().equals("1") && this.logFileManager.isLogReady(info)) {
            Utils.log("UploadFileService", "readyToUploadLog, upload log file");
            uploadLogFile(info);
        }
    }

    /**
     * Resumes one stored row: remaining images are queued, and a pending log is sent if it is
     * ready.
     */
    private void startUpload(UploadFileInfo fileInfo) {
        requestImageUpload(fileInfo);
        uploadLogIfNeeded(fileInfo);
    }

    public void uploadNext() {
        // No network or a mobile connection stops the service, so stored rows are resumed only on
        // a non-mobile connection.
        if (!NetWorkUtils.isNetworkAvailable(this) || NetWorkUtils.isMobileNetwork(this)) {
            stopSelf();
            return;
        }
        UploadFileInfo first = null;
        try {
            first = DataSupport.findFirst(UploadFileInfo.class);
        } catch (Exception e) {
            Utils.initiateClearUserData(getApplicationContext());
            e.printStackTrace();
        }
        if (first != null) {
            startUpload(first);
        } else {
            stopSelf();
        }
    }

    /**
     * Type 4 clears needLog and ignores the index (callers pass -1). Type 6 blanks the path at the
     * index and lowers imageSize by one. Any other type changes nothing.
     */
    private void markUploadResult(UploadFileInfo uploadFileInfo, int index, int type) {
        if (type == 4) {
            uploadFileInfo.setNeedLog("");
        } else if (type == 6) {
            uploadFileInfo.getImagePath().set(index, "");
            uploadFileInfo.setImageSize(uploadFileInfo.getImageSize() - 1);
        }
    }

    private void packLogFile(final UploadFileInfo uploadFileInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("UploadFileService", "run: ");
                // Without a log name nothing is written and code 2 is never posted, so the log
                // chain ends here.
                if (uploadFileInfo.getLogPathByTime() == null) {
                    return;
                }
                try {
                    LogFileWriter mLogFileProvider = new LogFileWriter(UploadFileService.this);
                    mLogFileProvider.writeLog(UploadFileService.this.logType, uploadFileInfo.getLogPathByTime(), uploadFileInfo.getLogPath(), uploadFileInfo.getDesDir());
                    new IdentityLogWriter(UploadFileService.this).writeLog(uploadFileInfo.getIdentityId(), uploadFileInfo.getLogPathByTime());
                } catch (Exception e) {
                    Utils.log("UploadFileService", "NormalLogFile : " + e);
                    // Code 3 carries the exception rather than an UploadFileInfo, so the handler
                    // drops it; the chain still continues through the code 2 below.
                    Message msg = UploadFileService.this.handler.obtainMessage(3, e);
                    UploadFileService.this.handler.sendMessage(msg);
                }
                // Code 2 is sent even after a write failure, so stop, pack and upload run on
                // whatever was written.
                Message msg2 = UploadFileService.this.handler.obtainMessage();
                msg2.obj = uploadFileInfo;
                msg2.what = 2;
                UploadFileService.this.handler.sendMessage(msg2);
            }
        }).start();
    }
}
