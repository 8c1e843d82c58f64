/*
 * Drives a feedback question's detail screen. The constructor reads the question id, comment
 * permission, flag and title from the launch Bundle. initData creates the repository that the
 * other network calls use, so it has to run before them. requestData fetches the conversation,
 * reads evaluation and log-report values from the response extras and pushes them to the view, and
 * for one flag value it also posts a read status. submitComment sends a multipart form with the
 * text, tokens and up to four images, and on success appends a locally built entry to the same
 * list and turns commenting off.
 */
package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.model.fck.FckDetailRepository;
import com.meizu.feedbacksdk.feedback.model.fck.ReadStatusApi;
import com.meizu.feedbacksdk.feedback.entity.HelpLessMenuInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.FckDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.SubmitSuccessInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckDetailView;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.utils.FileUtils;
import com.meizu.feedbacksdk.utils.PackageUtils;
import com.meizu.feedbacksdk.utils.ResponseExtraUtils;
import com.meizu.feedbacksdk.utils.Utils;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MediaType;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.feedback.event.FckEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

public class FckDetailPresenter extends BaseListPresenter {
    private static final String TAG = "FckDetailPresenter";
    private FckDetailView view;
    /**
     * Replaced by each successful detail fetch and appended to after a successful comment submit,
     * so both paths show the same list.
     */
    private List<FckDetailInfo> fckDetailInfos;
    private int questionId;
    private String title;
    private boolean allowComment;
    /**
     * Taken from the "flag" extra; requestData posts a read status only when it equals 10002.
     */
    private int requestFlag;
    private int evaluation;
    private int reply;
    private int evaluationCount;
    private int evaluationSelection;
    /**
     * These two keep their previous values when a response has no logReport object.
     */
    private int logReportStatus;
    private int logReportType;
    private FckDetailRepository fckRepository;

    public FckDetailPresenter(Activity activity, FckDetailView iFckDetailView, Bundle bundle) {
        super(activity, iFckDetailView, bundle);
        view = iFckDetailView;
        // When the bundle is null, every argument field keeps its Java default, such as questionId
        // 0 and a null title.
        initArguments(bundle);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void initData() {
        fckRepository = new FckDetailRepository();
        // Creates the repository that requestData, submitComment and deleteHistoryRecord call
        // without a null check, then hands it to the base class.
        setupData(fckRepository);
    }

    @Override
    public void requestData() {
        Utils.log(TAG, "requestData...");
        fckRepository.requestFckDetail(new ResponseCallback<BaseEntity<FckDetailInfo>>() {

            @Override
            public void onSubscribeSuccess(BaseEntity<FckDetailInfo> detailInfoBaseEntity) {

                // The event carrying questionId is posted before the response data is read.
                EventBus.getDefault().post(new FckEvent(questionId));
                fckDetailInfos = detailInfoBaseEntity.getData();
                String categoryName = ResponseExtraUtils.getStringFromJson(detailInfoBaseEntity.getExtra(),
                        "categoryName");
                evaluation = ResponseExtraUtils.getIntFromJson(detailInfoBaseEntity.getExtra(), "eva");
                reply = ResponseExtraUtils.getIntFromJson(detailInfoBaseEntity.getExtra(), "reply");
                evaluationCount = ResponseExtraUtils.getIntFromJson(detailInfoBaseEntity.getExtra(),
                        "evaCnt");
                evaluationSelection = ResponseExtraUtils.getIntFromJson(detailInfoBaseEntity.getExtra(),
                        "evaSel");
                Logreport logreport = ResponseExtraUtils.getObjectFromJson(Logreport.class,
                        detailInfoBaseEntity.getExtra(), "logReport");
                if (logreport != null) {
                    logReportStatus = logreport.status;
                    logReportType = logreport.type;
                }
                Utils.DebugLog(TAG, "eva = " + evaluation + " reply = " + reply + " evaCnt = "
                        + evaluationCount + " mEvaResult = " + evaluationSelection + "categoryName = " +
                        categoryName + " logreport" + logreport);
                // The stored log-report fields are passed, so a response without logReport still
                // shows the values from an earlier fetch.
                view.updateFckDetail(fckDetailInfos, evaluation, reply, evaluationSelection, logReportStatus, logReportType);
                view.updateTitle(categoryName);
            }
        }, String.valueOf(questionId));
        // The read status is posted right after the fetch is started, without waiting for its
        // result.
        if (requestFlag == 10002) {
            postReadStatus(questionId);
        }
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void postReadStatus(int questionId) {
        Utils.log(TAG, "postReadStatus...");
        ReadStatusApi.postReadStatus(String.valueOf(questionId));
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    /**
     * 提交后在本地生成用户提交的信息
     */
    private FckDetailInfo createLocalDetail(String content, List<String> imgArry) {
        FckDetailInfo detailInfo = new FckDetailInfo();
        detailInfo.setIsQuestioner(1);
        detailInfo.setContent(content);
        detailInfo.setImgUrl(imgArry);
        // Stores the time in whole seconds, so 12,345 ms becomes 12.
        detailInfo.setCreateTime(System.currentTimeMillis() / 1000L);
        return detailInfo;
    }

    public List<FckDetailInfo> getFckDetailInfos() {
        return fckDetailInfos;
    }

    private void initArguments(Bundle arguments) {
        if (arguments == null) {
            Utils.log(TAG, "initArguments bundle = " + arguments);
            return;
        }
        questionId = arguments.getInt("question_id");
        // Commenting is on only when the value is exactly 1, and a missing key reads as 0, which
        // means off.
        allowComment = arguments.getInt("allow_comment") == 1;
        requestFlag = arguments.getInt("flag");
        title = arguments.getString("title");
        Log.d(TAG, "initArguments: mQuestionId=" + questionId + " mAllowComment="
                + allowComment + " mFlag=" + requestFlag + " mTitle=" + title);
    }

    public void submitComment(final String content, List<ImageInfo> imageInfos) {
        Utils.log(TAG, "submit ...");
        final List<String> imageUris = new ArrayList<>();
        // buildSubmitBody also fills imageUris with one URI for each image it handled, and the
        // success callback uses that list for the local entry.
        RequestBody requestBody = buildSubmitBody(imageInfos, imageUris, content);
        fckRepository.submitReply(new ResponseCallback<SubmitSuccessInfo>() {

            @Override
            public void onSubscribeSuccess(SubmitSuccessInfo submitSuccessInfo) {

                //用户提交后，就不能再提价了。置为false
                setAllowComment(false);
                fckDetailInfos.add(createLocalDetail(content, imageUris));
                Utils.DebugLog(TAG, "submit success, mFckDetailInfos = " + String.valueOf(fckDetailInfos));
                // Passes zero for evaluation, reply, selection and log-report values instead of
                // the stored ones.
                view.updateFckDetail(fckDetailInfos, 0, 0, 0, 0, 0);
            }
        }, String.valueOf(questionId), requestBody);
        // The input is hidden as soon as the request is sent, whatever its outcome.
        view.hideInputComment();
    }

    private RequestBody buildSubmitBody(List<ImageInfo> imagePaths, List<String> imgArry, String content) {

        // There are only four image slots, so list entries after the fourth are ignored.
        File picFiles[] = new File[4];
        String path = null;
        String imageName = "";
        int length = imagePaths.size();
        Utils.log(TAG, "size = " + length);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        // If any of these three additions throws, the ones after it are skipped, but the body is
        // still built and returned.
        try {
            multipartBodyBuilder.addFormDataPart("content", content);
            multipartBodyBuilder.addFormDataPart("access_token", MzAccountAuthHelper.getAccessToken());
            // secret_token is the MD5 hash of the same access token.
            multipartBodyBuilder.addFormDataPart("secret_token", Utils.md5(MzAccountAuthHelper.getAccessToken()));
        } catch (Exception e) {
            Utils.log(TAG, "error token maybe null");
            e.printStackTrace();
        }
        for (int j = 0; j < 4; j++) {
            // Past the end of the list, path is cleared so the slot is skipped. imageName keeps
            // its last value but is not used then.
            if (j < length) {
                path = imagePaths.get(j).getNameWithPath();
                imageName = imagePaths.get(j).getName();
            } else {
                path = null;
            }

            if (!TextUtils.isEmpty(path)) {
                Utils.log(TAG, "imagePath = " + path);
                picFiles[j] = FileUtils.getImage(getActivity(), path, imageName);
                try {
                    RequestBody imageBody =
                            RequestBody.create(MediaType.parse("image/*"), picFiles[j]);

                    // The part name and the file name are both "image" plus the slot index, so the
                    // third image becomes "image2".
                    multipartBodyBuilder.addFormDataPart("image" + j, "image" + j, imageBody);
                } catch (Exception e) {
                    Utils.log(TAG, "Error getRequestBody  e = " + e);
                }
                // The URI is recorded whether or not the part above was added.
                imgArry.add(imagePaths.get(j).getUri());
            }
        }
        return multipartBodyBuilder.build();
    }

    /**
     * On success the view gets the same id back, and this code does nothing on failure.
     */
    public void deleteHistoryRecord(final int id) {
        Utils.log(TAG, "deleteHistoryRecord ...");
        fckRepository.deleteRecord(String.valueOf(id), new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject jsonElement) {
                view.onDeleteSuccess(id);
            }
        });
    }

    /**
     * A result of 1 or 2 marks the evaluation done, and 3 switches to the unsatisfied state and
     * shows a toast chosen by reason. Any other value is only sent.
     */
    public void submitEvaluation(int result, int reason) {
        if (getActivity() == null) return;
        String versionCode =
                String.valueOf(PackageUtils.getAppVersionCode(getActivity().getApplicationContext()));
        // The evaluation is sent only once initData has created the repository, but the view is
        // updated either way.
        if (fckRepository != null) {
            fckRepository.submitEvaluation(String.valueOf(questionId), String.valueOf(result),
                    String.valueOf(reason), versionCode);
        }
        switch (result) {
            case 1:
            case 2:
                view.setEvaResult();
                break;
            case 3:
                view.setViewWithUnSatisfied();
                view.showToast(reason);
            default:
                break;
        }
    }

    @Keep
    private static class Logreport {
        public int type;
        public int status;

        @Override
        public String toString() {
            return "Logreport{" +
                    "status=" + status +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * Builds two menu entries in a fixed order with codes 1 and 2, each with 0 as its third
     * argument.
     */
    public List<HelpLessMenuInfo> buildMenuItems(Context context) {
        List<HelpLessMenuInfo> menuItems = new ArrayList<>();
        menuItems.add(new HelpLessMenuInfo(context.getString(R.string.answer_quality), 1, 0));
        menuItems.add(new HelpLessMenuInfo(context.getString(R.string.product_function), 2, 0));
        return menuItems;
    }
}
