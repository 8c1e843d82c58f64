package app.adapter;

import app.request.Request;
import rx.g_2;

/**
 * Created eagerly once, so getInstance never returns null.
 */
public class ObservableProvider {
    private static final ObservableProvider instance = new ObservableProvider();

    public static ObservableProvider getInstance() {
        return instance;
    }

    public g_2 getObservable() {
        return null;
    }

    public Request passThrough(Request request) {
        return request;
    }
}
