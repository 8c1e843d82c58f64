// Stand-in for the oldest screens' private HTTP library (com.applibrary) request builder: OkHttp calls, answered on the main thread.
package com.applibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.applibrary.http.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import api.BaseRetrofitClient;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestBuilder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private final boolean post;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    private HttpRequestBuilder(boolean post) {
        this.post = post;
    }

    /** A GET; the parameters go in the query. */
    public static HttpRequestBuilder get() {
        return new HttpRequestBuilder(false);
    }

    /** A POST; the parameters go in a form body. */
    public static HttpRequestBuilder post() {
        return new HttpRequestBuilder(true);
    }

    /** The library's default request, a GET. */
    public static HttpRequestBuilder create() {
        return get();
    }

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public HttpRequestBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            request.url(query.build());
        }
        return new RequestCall(request.build());
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = BaseRetrofitClient.toServer(new OkHttpClient.Builder()).build();
        }
        return client;
    }

    public static final class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Sends the request; the callback reads the answer on the network thread and is told the result on the main thread. */
        public <T> void execute(final Callback<T> callback) {
            client().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MAIN.post(() -> callback.onError(call, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response answer = response) {
                        if (!answer.isSuccessful()) {
                            throw new IOException("HTTP " + answer.code());
                        }
                        T result = callback.parseNetworkResponse(answer);
                        MAIN.post(() -> callback.onResponse(result));
                    } catch (Exception e) {
                        MAIN.post(() -> callback.onError(call, e));
                    }
                }
            });
        }
    }
}
