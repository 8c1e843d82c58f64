package api;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.meizu.mcare.bean.UserInfo;

import app.main.UserManager;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit per client over the OkHttp builder the subclass supplies: the app API base
 * URL, Gson bodies and RxJava 1 calls.
 */
public abstract class BaseRetrofitClient {

    public static final String BASE_URL = "https://cs-api.example/";

    /**
     * System property naming a server (such as http://127.0.0.1:8080) that receives every request
     * instead of the host the request names. Unset, the hosts stay as written.
     */
    public static final String SERVER_PROPERTY = "mcare.server";

    private Retrofit retrofit;

    public abstract OkHttpClient.Builder createOkHttpClientBuilder(Context context);

    public Retrofit getRetrofit(Context context) {
        if (retrofit == null) {
            OkHttpClient.Builder builder = createOkHttpClientBuilder(context);
            builder.addInterceptor(new UserInterceptor());
            toServer(builder);
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Sends the client's requests to the server that the setting names, if it names one.
     */
    public static OkHttpClient.Builder toServer(OkHttpClient.Builder builder) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            builder.addInterceptor(new ServerInterceptor(HttpUrl.get(server)));
        }
        return builder;
    }

    /**
     * Trusts what the platform trusts.
     */
    protected X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("no X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    protected SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{createTrustManager()}, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs each request's method, URL and answer code.
     */
    public static class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            Log.d("Http", request.method() + " " + request.url() + " -> " + response.code());
            return response;
        }
    }

    /**
     * Names the signed-in user on every request to the app's API that does not name one itself,
     * so the server can answer calls such as client/info.
     */
    private static class UserInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            UserInfo user = UserManager.getInstance().getUserInfo();
            if (user == null || request.url().queryParameter("access_token") != null
                    || !request.url().host().equals(HttpUrl.get(BASE_URL).host())) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("access_token", user.getAccessToken())
                    .addQueryParameter("flyme_uid", String.valueOf(user.getUid()))
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }

    public static class ServerInterceptor implements Interceptor {
        private final HttpUrl server;

        public ServerInterceptor(HttpUrl server) {
            this.server = server;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
