/*
 * Holds three LiveData streams for message screens: a classify list, a message list and a merged
 * message-plus-classify result. Each load method creates its LiveData on first call, reuses it
 * afterwards, starts a service request through subscribeWithResult and returns that LiveData. Both
 * onFailure and onNext write the ApiResult into the same LiveData, so observers see success and
 * failure as values and tell them apart from the result. loadMessageMerge zips two requests into
 * one MessageMerge before posting it.
 */
package com.meizu.mcare.ui.home.message;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mcare.base.BaseViewModel;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.MessageMerge;

import rx.functions.Func2;

import model.ApiResult;

import network.HttpObserver;

import java.util.List;

public class MessageModel extends BaseViewModel {

    /**
     * Shared by every loadMessages call, so an observer of an earlier return also receives later
     * results.
     */
    private MutableLiveData<ApiResult<List<Message>>> messageLiveData;
    private MutableLiveData<ApiResult<List<Classify>>> classifyLiveData;
    private MutableLiveData<ApiResult<MessageMerge>> mergeLiveData;

    /**
     * Failure and success both end up as the classify LiveData value.
     */
    public MutableLiveData<ApiResult<List<Classify>>> loadClassifies() {
        if (classifyLiveData == null) {
            classifyLiveData = new MutableLiveData<>();
        }
        subscribeWithResult(getService().getIndexClassifies(), new HttpObserver<ApiResult<List<Classify>>>("msg/index-cate") {
            @Override
            protected void onFailure(ApiResult httpResult) {
                classifyLiveData.setValue(httpResult);
            }

            @Override
            public void onNext(ApiResult<List<Classify>> httpResult) {
                classifyLiveData.setValue(httpResult);
            }
        });
        return classifyLiveData;
    }

    /**
     * pageNo and pageSize go straight to the service call; cate selects between the all-category
     * and single-category requests.
     */
    public MutableLiveData<ApiResult<List<Message>>> loadMessages(boolean isRefresh, int pageNo, int pageSize, int cate) {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        // a category of -1 loads messages of all categories
        subscribeWithResult(cate == -1
                ? getService().getMessageList(1, pageNo, pageSize)
                : getService().getCateMessageList(1, pageNo, pageSize, cate), new HttpObserver<ApiResult<List<Message>>>("msg") {
            @Override
            protected void onFailure(ApiResult httpResult) {
                messageLiveData.setValue(httpResult);
            }


            @Override
            public void onNext(ApiResult<List<Message>> httpResult) {
                messageLiveData.setValue(httpResult);
            }
        });
        // Returned immediately; the value arrives once the request completes.
        return messageLiveData;
    }

    /**
     * Always requests the all-category message list alongside getClassifies, with no category
     * filter.
     */
    public MutableLiveData<ApiResult<MessageMerge>> loadMessageMerge(int pageNo, int pageSize) {
        if (mergeLiveData == null) {
            mergeLiveData = new MutableLiveData<>();
        }

        // zip emits only after both sources have emitted, pairing them into one result; an error
        // from either source ends the zipped stream with that error.
        subscribeWithResult(rx.Observable.zip(getService().getMessageList(1, pageNo, pageSize),
                getService().getClassifies(), new Func2<ApiResult<List<Message>>, ApiResult<List<Classify>>, ApiResult<MessageMerge>>() {
                    @Override
                    public ApiResult<MessageMerge> call(ApiResult<List<Message>> messages, ApiResult<List<Classify>> classifys) {
                        MessageMerge merge = new MessageMerge();
                        // A null or unsuccessful part just skips its setter, so one failed request
                        // still yields a merge carrying the other part's data.
                        if (messages != null && messages.isSuccess()) {
                            merge.setMessages(messages.getData());
                        }
                        if (classifys != null && classifys.isSuccess()) {
                            merge.setClassifys(classifys.getData());
                        }
                        // The merge is wrapped through createHttpResultBean even if both parts
                        // failed, so the combined result reaches onNext.
                        return ApiResult.createHttpResultBean(merge);
                    }
                }), new HttpObserver<ApiResult<MessageMerge>>("msg/cate") {
            @Override
            protected void onFailure(ApiResult httpResult) {
                mergeLiveData.setValue(httpResult);
            }

            @Override
            public void onNext(ApiResult<MessageMerge> httpResult) {
                mergeLiveData.setValue(httpResult);
            }
        });
        return mergeLiveData;
    }
}
