/*
 * Loads one community question. On page 1 it fetches the question itself and keeps its extra block
 * for the permission and state getters. On every page it also fetches that page of answers and
 * adds them to the list. The detail and answer requests run side by side, so the extra getters
 * reflect the latest detail response. Deletion, record removal and reports are posted with the
 * access token. Of these posts, only a delete through deleteHelp passes its success on to the
 * view.
 */
package com.meizu.feedbacksdk.help.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.help.entity.HelpDetailInfo;
import com.meizu.feedbacksdk.help.view.HelpDetailView;
import com.meizu.feedbacksdk.utils.ResponseExtraUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A community question's page (ask_id, category_name): the question, then its answers page by
 * page. The server's extra tells whether the user asked it (sameOne), may answer (canAnswer),
 * answered (replied), what the user may not do (forbidLevel: 1 ask, 2 answer, 3 see), whether the
 * question expired, is closed to answers (answerClosed), its status and the fans' answer count.
 */
public class HelpDetailPresenter extends ListPresenter<AnswerInfo> {
    private final HelpDetailView view;
    private Bundle extras;
    private HelpDetailInfo detail;
    /**
     * Holds the raw extra of the last detail response; it stays null until page 1's detail request
     * succeeds.
     */
    private Object extra;

    public HelpDetailPresenter(Context context, HelpDetailView view, Bundle extras) {
        super(context, view, extras);
        this.view = view;
        // A null bundle becomes an empty one, so getAskId gives 0 and getCategoryName gives null
        // instead of failing.
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** Ready to load: the data source. */
    public void init() {
        initData();
    }

    public void updateExtras(Bundle extras) {
        // Replaces the whole bundle, so ask_id and imgPath from the old one are gone, and the next
        // requestData uses the new ask_id.
        this.extras = extras;
    }

    public int getAskId() {
        return extras.getInt("ask_id");
    }

    public String getCategoryName() {
        return extras.getString("category_name");
    }

    private int extraInt(String key) {
        // Every flag getter reads this one extra; for example, sameOne 1 makes isSameOne true and
        // any other value makes it false.
        return ResponseExtraUtils.getIntFromJson(extra, key);
    }

    public boolean isSameOne() {
        return extraInt("sameOne") == 1;
    }

    public boolean isExpired() {
        return extraInt("expired") == 1;
    }

    public boolean canAnswer() {
        return extraInt("canAnswer") == 1;
    }

    public boolean isReplied() {
        return extraInt("replied") == 1;
    }

    public boolean isAnswerClosed() {
        return extraInt("answerClosed") == 1;
    }

    public int getUserForbidLevel() {
        return extraInt("forbidLevel");
    }

    public int getQuestionStatus() {
        return extraInt("status");
    }

    public int getAskState() {
        return extraInt("askState");
    }

    public int getFansAnswerCount() {
        return extraInt("fansAnswers");
    }

    /** A closed question's owner is told before deleting it. */
    public boolean shouldShowCloseTip() {
        // True for the asker, and for any viewer when answers are closed.
        return isSameOne() || isAnswerClosed();
    }

    /** The pictures as uploaded: the user's own files right after asking, else the server's. */
    public List<String> getImageUrls() {
        // Local paths win while the launch extras carry any. An empty local list falls through to
        // the server's thumbnails, and with neither an empty list is returned.
        ArrayList<String> local = extras.getStringArrayList("imgPath");
        if (local != null && !local.isEmpty()) {
            return local;
        }
        return detail == null || detail.getImageThumbUrls() == null ? new ArrayList<String>() : detail.getImageThumbUrls();
    }

    /** The question as asked, to ask it again. */
    public Bundle getQuestionInfo() {
        Bundle bundle = new Bundle();
        // Marks the bundle as a re-ask; title and content are added only once the detail has
        // loaded.
        bundle.putBoolean("is_question_again", true);
        bundle.putInt("ask_id", getAskId());
        bundle.putString("category_name", getCategoryName());
        if (detail != null) {
            bundle.putString("question_title", detail.getTitle());
            bundle.putString("question_content", detail.getContent());
        }
        return bundle;
    }

    public void clearData() {
        // Empties only the answers; the detail and extra stay until the next page 1 load.
        getBaseInfoList().clear();
    }


    @Override
    public void requestData() {
        // Only page 1 fetches the question again; later pages load answers alone.
        if (getPage() == 1) {
            getDataNet().request(DataManager.getApi().getHelpDetail(MzAccountAuthHelper.getAccessToken(), getAskId()),
                    new ResponseCallback<BaseEntity<HelpDetailInfo>>() {
                        @Override
                        public void onSubscribeSuccess(BaseEntity<HelpDetailInfo> entity) {
                            extra = entity.getExtra();
                            // Only the first entry of the data list is used, and an empty list
                            // leaves detail null and the head untouched.
                            detail = entity.getData() == null || entity.getData().isEmpty() ? null : entity.getData().get(0);
                            if (detail != null && getActivity() != null) {
                                view.updateHeadUI(detail);
                            }
                        }

                        @Override
                        public void onSubscribeError(int code, String message) {
                            if (getActivity() != null) {
                                view.showTipDialog(String.valueOf(code), message);
                            }
                        }
                    });
        }
        // The page is captured now, so the callback acts on the page this request was for,
        // whatever getPage returns later.
        final int page = getPage();
        getDataNet().request(DataManager.getApi().getAnswers(getAskId(), page), new ResponseCallback<BaseEntity<AnswerInfo>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<AnswerInfo> entity) {
                if (page == 1) {
                    // A page 1 result replaces the list and later pages append to it. For example,
                    // page 1 with 10 answers then page 2 with 10 gives 20, which the view receives
                    // as the copied list and as its size.
                    getBaseInfoList().clear();
                }
                if (entity.getData() != null) {
                    getBaseInfoList().addAll(entity.getData());
                }
                if (getActivity() != null) {
                    view.updateAnswerUI(new ArrayList<DataSupportBase>(getBaseInfoList()), getBaseInfoList().size());
                }
            }

            @Override
            public void onSubscribeError(int code, String message) {
                // Answer failures go to onPageFailed, whereas detail failures show a dialog with
                // the code as text.
                onPageFailed(code);
            }
        });
    }

    /** The owner deletes the question. */
    public void deleteHelp() {
        post(DataManager.getApi().deleteHelp(fields("ask_id", String.valueOf(getAskId()))), true);
    }

    public void deleteOwnRecord() {
        // Sends the same request as deleteHelp, so it also tells the view on success.
        deleteHelp();
    }

    /** Removes the question from the user's records (closed: 0, open: 1). */
    public void deleteRecord(int type) {
        Map<String, String> fields = fields("ask_id", String.valueOf(getAskId()));
        fields.put("type", String.valueOf(type));
        // Posts to the same delete endpoint as deleteHelp but with a type field, and its success
        // is not passed to the view.
        post(DataManager.getApi().deleteHelp(fields), false);
    }

    public void reportQuestion(int markId, int askId) {
        report("question", askId, markId);
    }

    public void reportAnswer(int markId, int answerId) {
        report("answer", answerId, markId);
    }

    private void report(String kind, int id, int markId) {
        Map<String, String> fields = fields("kind", kind);
        fields.put("id", String.valueOf(id));
        // kind tells the server whether id belongs to a question or to an answer.
        fields.put("mark_id", String.valueOf(markId));
        post(DataManager.getApi().report(fields), false);
    }

    /** Back from the page: nothing is pending. */
    public void onBackPressed() {
    }

    private Map<String, String> fields(String key, String value) {
        Map<String, String> fields = new HashMap<>();
        fields.put("access_token", String.valueOf(MzAccountAuthHelper.getAccessToken()));
        fields.put(key, value);
        return fields;
    }

    private void post(rx.Observable<JsonObject> call, final boolean deletion) {
        getDataNet().requestJson(call, new ResponseCallback<JsonObject>() {
            @Override
            public void onSubscribeSuccess(JsonObject answer) {
                if (deletion && getActivity() != null) {
                    view.onDeleteSuccess(getAskId());
                }
            }
        });
    }
}
