package com.meizu.feedbacksdk.framework.data;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A data source of the feedback screens: runs a request off the main thread and hands its answer
 * to the callback on the main thread, a refusal (code other than 200) to its error hook.
 */
public class DataNet {
    private static final int OK = 200;

    public <T extends BaseEntity<?>> void request(Observable<T> call, final ResponseCallback<T> callback) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            if (entity.getCode() == OK) {
                callback.onSubscribeSuccess(entity);
            } else {
                callback.onSubscribeError(entity.getCode(), entity.getMessage());
            }
        }, error -> callback.onSubscribeError(-1, String.valueOf(error.getMessage())));
    }

    /** A search source answers a keyword's results; this one has none to search. */
    public void search(String keyword, ResponseCallback<List<DataSupportBase>> callback) {
        callback.onSubscribeSuccess(new ArrayList<DataSupportBase>());
    }

    /** Requests a list and hands its items on as the list screens take them. */
    protected <T extends DataSupportBase> void requestList(Observable<BaseEntity<T>> call,
                                                           final ResponseCallback<List<DataSupportBase>> callback) {
        request(call, new ResponseCallback<BaseEntity<T>>() {
            @Override
            public void onSubscribeSuccess(BaseEntity<T> entity) {
                List<DataSupportBase> items = new ArrayList<>();
                if (entity.getData() != null) {
                    items.addAll(entity.getData());
                }
                callback.onSubscribeSuccess(items);
            }

            @Override
            public void onSubscribeError(int code, String message) {
                callback.onSubscribeError(code, message);
            }
        });
    }

    /** For answers without a list: the envelope itself. */
    public void requestJson(Observable<JsonObject> call, final ResponseCallback<JsonObject> callback) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(json -> {
            int code = json.has("code") ? json.get("code").getAsInt() : -1;
            if (code == OK) {
                callback.onSubscribeSuccess(json);
            } else {
                callback.onSubscribeError(code, json.has("message") ? json.get("message").getAsString() : null);
            }
        }, error -> callback.onSubscribeError(-1, String.valueOf(error.getMessage())));
    }
}
