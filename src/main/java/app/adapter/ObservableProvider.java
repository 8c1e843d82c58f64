/*
 * Holds one eagerly created shared instance. Its getObservable always returns null, and
 * passThrough hands back the given request unchanged.
 */
package app.adapter;

import okhttp3.Request;
import rx.Observable;

public class ObservableProvider {
    private static final ObservableProvider instance = new ObservableProvider();

    public static ObservableProvider getInstance() {
        return instance;
    }

    public Observable<?> getObservable() {
        return null;
    }

    public Request passThrough(Request request) {
        return request;
    }
}
