/*
 * Sends a written feedback and then starts the upload of its attachments. submit builds the form
 * fields, posts them, and on success builds an upload bundle from the returned question id and the
 * form's opening bundle. The two static helpers are shared with FckStraightPresenter, so both
 * submit paths send the same fields and upload keys. Errors reach the view as onNetError, and only
 * while the activity exists.
 */
package com.meizu.feedbacksdk.feedback.presenter.fck;

import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.entity.fck.SubmitSuccessInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a feedback of the category the form was opened for; what it stores on the server is
 * the question that its pictures and log are then uploaded to.
 */
public class FckSubmitPresenter extends BasePresenter {

    /**
     * Both callbacks are invoked only while the activity exists.
     */
    public interface SubmitView {
        void startUploadService(Bundle bundle);

        void onNetError();
    }

    private final SubmitView view;
    private final Bundle bundle;

    public FckSubmitPresenter(Context context, SubmitView view, Bundle bundle) {
        super(context);
        this.view = view;
        this.bundle = bundle;
    }

    public void submit(String content, String contact, int categoryId, boolean needLog, ArrayList<String> imagePaths) {
        Map<String, String> fields = submitFields(bundle, content, contact);
        // Overwrites the category_id that submitFields read from the bundle, so the argument wins;
        // for example, bundle 12 and argument 15 send 15.
        fields.put("category_id", String.valueOf(categoryId));
        new DataNet().request(DataManager.getApi().submit(fields), new ResponseCallback<BaseEntity<SubmitSuccessInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<SubmitSuccessInfo> entity) {
                if (getActivity() != null) {
                    // needLog and imagePaths are captured by the callback and used only after the
                    // submit succeeds.
                    view.startUploadService(uploadBundle(bundle, entity, needLog, imagePaths));
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() != null) {
                    view.onNetError();
                }
            }
        });
    }

    /** The fields of a new feedback: who sends it, on what, what and how to answer. */
    static Map<String, String> submitFields(Bundle bundle, String content, String contact) {
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        // A missing category_id gives 0.
        fields.put("category_id", String.valueOf(bundle.getInt("category_id")));
        // Missing title or version keys default to an empty string.
        fields.put("title", String.valueOf(bundle.getString("label_title", "")));
        fields.put("third_party_version", String.valueOf(bundle.getString("third_party_version", "")));
        fields.put("content", content);
        fields.put("contact", contact);
        return fields;
    }

    /** What UploadFileService needs to upload the feedback's pictures and log. */
    static Bundle uploadBundle(Bundle bundle, BaseEntity<SubmitSuccessInfo> entity, boolean needLog,
                               ArrayList<String> imagePaths) {
        Bundle upload = new Bundle();
        upload.putString("access_token", MzAccountAuthHelper.getAccessToken());
        // The uploads are tied to the question id taken from the first item of the response data.
        upload.putString("question_id", String.valueOf(entity.getData().get(0).getQaId()));
        upload.putString("app_name", bundle.getString("label_title", ""));
        // Uses "1" when a log is needed and an empty string otherwise, not "0".
        upload.putString("need_log", needLog ? "1" : "");
        // May be null, as on the quick feedback path.
        upload.putStringArrayList("images_path_list", imagePaths);
        upload.putInt("is_raw_image", bundle.getInt("is_raw_image"));
        // Absent identity keys give 0, and absent path keys give an empty string.
        upload.putInt("identity_pid", bundle.getInt("identity_pid"));
        upload.putInt("identity_id", bundle.getInt("identity_id"));
        upload.putString("log_path", bundle.getString("log_path", ""));
        upload.putString("des_dir", bundle.getString("des_dir", ""));
        return upload;
    }
}
