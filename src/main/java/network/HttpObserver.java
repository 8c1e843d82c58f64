/*
 * onError turns any stream error into an ApiResult through toResult, optionally shows its message
 * as a toast, then hands it to onFailure. onCompleted does nothing, and onNext is left to
 * subclasses. toResult is package-visible, so ActivityRequestSubscriber maps errors to the same
 * statuses and messages.
 */
package network;

import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import cn.talmeno.library.common.base.BaseApplication;
import model.ApiResult;
import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for app requests. Any error of the stream reaches onFailure as an ApiResult with a
 * status and a message. The tag that callers name the request with is not kept.
 */
public abstract class HttpObserver<T> extends Subscriber<T> {

    private final boolean showToast;

    public HttpObserver(String tag) {
        this(false, tag);
    }

    public HttpObserver(boolean showToast, String tag) {
        this.showToast = showToast;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ApiResult result = toResult(e);
        if (showToast) {
            // Uses the application context so no screen is needed. A toast needs a thread with a
            // Looper, so with showToast set, errors must be delivered on the main thread.
            Toast.makeText(BaseApplication.getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        onFailure(result);
    }

    /**
     * Called with the failed request's status and message.
     */
    protected void onFailure(ApiResult apiResult) {
    }

    /**
     * The checks run in order. ApiException keeps the server's own code and message. A timeout
     * gives 504, a failed connection or unknown host 505, a JSON parse error 506, and an HTTP
     * error keeps its HTTP code, e.g. 404, with a generic message. Anything else gives -1. None of
     * these is 200, so isSuccess is always false on the result.
     */
    static ApiResult toResult(Throwable e) {
        ApiResult result = new ApiResult();
        if (e instanceof ApiException) {
            result.setStatus(((ApiException) e).getCode());
            result.setMessage(e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            result.setStatus(504);
            result.setMessage("网络连接超时，请稍后重试");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            result.setStatus(505);
            result.setMessage("网络连接失败，请检查网络");
        } else if (e instanceof JsonParseException) {
            result.setStatus(506);
            result.setMessage("数据解析失败");
        } else if (e instanceof HttpException) {
            result.setStatus(((HttpException) e).code());
            result.setMessage("服务器开小差了，请稍后重试");
        } else {
            result.setStatus(-1);
            result.setMessage("服务器开小差了，请稍后重试");
        }
        return result;
    }
}
