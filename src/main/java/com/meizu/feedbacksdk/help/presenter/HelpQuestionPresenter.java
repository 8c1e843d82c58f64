/*
 * Builds a new question from the category merged in by setExtras and the pictures the view adds to
 * imageInfoList, then posts it with the access token. On success it builds a bundle with the new
 * question's id and the picture paths. It starts the upload service only when there are pictures,
 * and it always reports success to the view. Code 409 shows the resubmit tip, and any other
 * failure is reported as failure. checkQuestionAgain separately counts the answers to an earlier
 * question for the view.
 */
package com.meizu.feedbacksdk.help.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.feedback.entity.fck.ImageInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.presenter.BasePresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.help.entity.HelpSubmitInfo;
import com.meizu.feedbacksdk.help.entity.QaSubmitSuccessInfo;
import com.meizu.feedbacksdk.help.view.QuestionAskView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A question to the community: its category (label_title, category_id, from the category picked),
 * its pictures, and sending it; the pictures go up after it in the upload service. The server
 * refuses the same question twice (code 409).
 */
public class HelpQuestionPresenter extends BasePresenter {
    private static final int SAME_QUESTION = 409;
    private final QuestionAskView view;
    /**
     * getImageInfoList returns this list as is, so the view fills it in place, and init empties
     * it.
     */
    private final List<ImageInfo> imageInfoList = new ArrayList<>();
    private Bundle extras = new Bundle();

    public HelpQuestionPresenter(Context context, QuestionAskView view) {
        super(context);
        this.view = view;
    }

    /** The category picked (a later pick replaces it). */
    public void setExtras(Bundle extras) {
        if (extras != null) {
            // Merges rather than replaces: keys in the new bundle overwrite old ones, and other
            // keys from earlier picks stay.
            this.extras.putAll(extras);
        }
    }

    public void init() {
        imageInfoList.clear();
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public String getLabel() {
        // label_title wins; without it category_name is used, and the result is null if neither is
        // set.
        return extras.getString("label_title", extras.getString("category_name"));
    }

    public int getLabelId() {
        // Gives 0 when no category was picked, and submit then sends that 0.
        return extras.getInt("category_id");
    }

    /** Asks how many answers the question asked before has. */
    public void checkQuestionAgain() {
        // Only the first page of answers is counted, so the count is capped at one page's size.
        new DataNet().request(DataManager.getApi().getAnswers(extras.getInt("ask_id"), 1), new ResponseCallback<BaseEntity<AnswerInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<AnswerInfo> entity) {
                if (getActivity() != null) {
                    view.onAnswerCountChecked(entity.getData() == null ? 0 : entity.getData().size());
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() != null) {
                    // A failed request is reported as zero answers.
                    view.onAnswerCountChecked(0);
                }
            }
        });
    }

    public void submit(Activity activity, HelpSubmitInfo info) {
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        fields.put("category_id", String.valueOf(getLabelId()));
        fields.put("title", info.getTitle());
        fields.put("content", info.getContent());
        fields.put("contact", info.getContact());
        // Defaults to an empty string when the extras lack it.
        fields.put("third_party_version", extras.getString("third_party_version", ""));
        new DataNet().request(DataManager.getApi().ask(fields), new ResponseCallback<BaseEntity<QaSubmitSuccessInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<QaSubmitSuccessInfo> entity) {
                // An empty reply counts as neither success nor failure, so the view hears nothing.
                if (getActivity() == null || entity.getData() == null || entity.getData().isEmpty()) {
                    return;
                }
                QaSubmitSuccessInfo asked = entity.getData().get(0);
                Bundle bundle = new Bundle();
                bundle.putString("access_token", MzAccountAuthHelper.getAccessToken());
                // Ids go in as strings, and the upload service and onSubmitSuccess share this one
                // bundle.
                bundle.putString("question_id", String.valueOf(asked.getAskId()));
                bundle.putString("firstCommit", String.valueOf(asked.getFirstCommit()));
                bundle.putString("app_name", getLabel());
                bundle.putBoolean("is_from_help", true);
                bundle.putStringArrayList("images_path_list", imagePaths());
                // The upload starts only when there is at least one picture path; onSubmitSuccess
                // runs either way.
                if (!imagePaths().isEmpty()) {
                    view.startUploadService(bundle);
                }
                view.onSubmitSuccess(bundle);
            }

            @Override
            public void onSubscribeError(int code, String message) {
                if (getActivity() == null) {
                    return;
                }
                if (code == SAME_QUESTION) {
                    view.showResubmitTip();
                } else {
                    view.onSubmitFail();
                }
            }
        });
    }

    /** The files of the pictures picked (the add button aside). */
    private ArrayList<String> imagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageInfo image : imageInfoList) {
            // Entries of type 1 and entries without a path are skipped; for example, [picture,
            // picture, type 1] gives two paths.
            if (image.getType() != 1 && image.getNameWithPath() != null) {
                paths.add(image.getNameWithPath());
            }
        }
        return paths;
    }
}
