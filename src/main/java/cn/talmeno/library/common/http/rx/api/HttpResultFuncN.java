/*
 * Checks an ApiResult the same way as the data-unwrapping function but returns the whole result on
 * success, so callers keep its status and message as well as its data.
 */
package cn.talmeno.library.common.http.rx.api;

import model.ApiResult;
import network.ApiException;

import rx.functions.Func1;

/**
 * 用来统一处理Http的resultCode
 */
public class HttpResultFuncN<T> implements Func1<ApiResult, ApiResult> {
    @Override
    public ApiResult call(ApiResult httpResult) {
        if (httpResult == null || httpResult.getStatus() == 0) {
            throw new ApiException(800, "JSON Parse Fail");
        }

        if (!httpResult.isSuccess()) {
            throw new ApiException(httpResult.getStatus(), httpResult.getMessage());
        }
        return httpResult;
    }
}
