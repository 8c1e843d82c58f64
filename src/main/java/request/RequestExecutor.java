package request;

import model.ApiResult;
import network.ApiException;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs app API calls off the main thread and delivers their results on it.
 */
public final class RequestExecutor {

    public static Scheduler executorScheduler() {
        return Schedulers.io();
    }

    /**
     * The call's ApiResult, passed on only when it is a success; any other status fails the stream
     * with an ApiException.
     */
    public static <T extends ApiResult<?>> Observable<T> forResult(Observable<T> call) {
        return call.map(RequestExecutor::checked)
                .subscribeOn(executorScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The data of a successful ApiResult.
     */
    public static <T> Observable<T> forData(Observable<? extends ApiResult<T>> call) {
        return call.map(result -> checked(result).getData())
                .subscribeOn(executorScheduler())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> prepare(Observable<? extends ApiResult<T>> call) {
        return forData(call);
    }

    public static <T> Observable<T> execute(Observable<? extends ApiResult<T>> call) {
        return forData(call);
    }

    private static <R extends ApiResult<?>> R checked(R result) {
        if (result == null || result.getStatus() == 0) {
            throw new ApiException(800, "JSON Parse Fail");
        }
        if (!result.isSuccess()) {
            throw new ApiException(result.getStatus(), result.getMessage());
        }
        return result;
    }
}
