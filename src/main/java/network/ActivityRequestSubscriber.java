package network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.lang.ref.WeakReference;

import model.ApiResult;
import rx.Subscriber;

/**
 * Subscriber bound to a screen: a progress dialog with the given message shows while the request
 * runs, and a failure reaches onFailure (with a toast when asked for) unless the screen is gone.
 * The tag that callers name the request with is not kept.
 */
public abstract class ActivityRequestSubscriber<T> extends Subscriber<T> {

    private final WeakReference<Activity> activity;
    private final String message;
    private final boolean showToast;
    private ProgressDialog dialog;

    public ActivityRequestSubscriber(Activity activity, String tag) {
        this(activity, "加载中...", false, tag);
    }

    public ActivityRequestSubscriber(Activity activity, boolean showToast, String tag) {
        this(activity, "加载中...", showToast, tag);
    }

    public ActivityRequestSubscriber(Activity activity, @StringRes int message, boolean showToast, String tag) {
        this(activity, activity == null ? null : activity.getString(message), showToast, tag);
    }

    public ActivityRequestSubscriber(Activity activity, String message, boolean showToast, String tag) {
        this.activity = new WeakReference<>(activity);
        this.message = message;
        this.showToast = showToast;
    }

    protected Activity getActivity() {
        return activity.get();
    }

    @Override
    public void onStart() {
        Activity a = getActivity();
        if (a != null && !a.isFinishing()) {
            a.runOnUiThread(() -> {
                dialog = new ProgressDialog(a);
                dialog.setMessage(message);
                dialog.setCancelable(false);
                dialog.show();
            });
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        Activity a = getActivity();
        if (a == null || a.isFinishing()) {
            return;
        }
        ApiResult result = HttpObserver.toResult(e);
        if (showToast) {
            Toast.makeText(a, result.getMessage(), Toast.LENGTH_SHORT).show();
        }
        onFailure(result);
    }

    /**
     * Called with the failed request's status and message.
     */
    protected void onFailure(ApiResult apiResult) {
    }

    private void dismiss() {
        Activity a = getActivity();
        if (dialog != null && a != null) {
            a.runOnUiThread(() -> {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = null;
            });
        }
    }
}
