/*
 * Supplies one shared Retrofit client for the app's API and an MD5 signing helper. The OkHttp
 * builder and the ApiService proxy are each created on first request and reused after that.
 * getRetrofit always hands the application context to the base class. A client built from this
 * builder has 20-second connect, write and read timeouts. Each request passes LogInterceptor
 * before the base LoggingInterceptor, which posts its path, address and decoded parameters on
 * RxBus as a RequestLogEvent.
 */
package api;

import android.content.Context;

import cn.talmeno.library.common.base.BaseApplication;

import event.RequestLogEvent;
import event.RxBus;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;

public class ApiClient extends BaseRetrofitClient {

    private OkHttpClient.Builder okHttpBuilder;
    private ApiService apiService;

    /**
     * The holder class creates the instance when the JVM first initialises SingletonHolder2, which
     * happens on the first call here.
     */
    public static final ApiClient getInstance() {
        return SingletonHolder2.instance;
    }

    @Override
    public OkHttpClient.Builder createOkHttpClientBuilder(Context context) {
        // The builder is built once and then returned as is, so repeated calls never stack
        // duplicate interceptors.
        if (okHttpBuilder == null) {
            okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS);
            okHttpBuilder.writeTimeout(20, TimeUnit.SECONDS);
            okHttpBuilder.readTimeout(20, TimeUnit.SECONDS);
            okHttpBuilder.addInterceptor(new LogInterceptor());
            okHttpBuilder.sslSocketFactory(createSslSocketFactory(), createTrustManager());
            okHttpBuilder.addInterceptor(new BaseRetrofitClient.LoggingInterceptor());
        }
        return okHttpBuilder;
    }

    public ApiService getApiService() {
        // The proxy is created on the first call and cached in the field for later calls.
        if (apiService == null) {
            apiService = getRetrofit().create(ApiService.class);
        }
        return apiService;
    }

    public Retrofit getRetrofit() {
        // Always uses the context from BaseApplication, so callers need not pass one.
        return super.getRetrofit(BaseApplication.getContext());
    }

    /**
     * Request signature: the MD5 of the signed text, in lower-case hex.
     */
    public String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // MD5 yields 16 bytes and each becomes two hex digits, so the result is always 32
            // characters; a byte of 10 prints as 0a and a negative byte such as -1 prints
            // unsigned, as ff.
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class SingletonHolder2 {
        private static final ApiClient instance = new ApiClient();
    }

    // 将请求路径、地址和解码后的参数作为事件发送
    private static class LogInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The chain proceeds before the try block, so the event is posted only once a response
            // exists, and an exception from the chain propagates without any event.
            Response response = chain.proceed(chain.request());

            Charset utf8 = Charset.forName("UTF-8");
            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null; // 是否有请求体

            String result = "";
            try {
                result += request.url();
                String paramsStr;
                // A body is copied into a buffer and read back as text, so a form body yields its
                // encoded field list.
                if (hasRequestBody) {
                    Buffer requestBuffer = new Buffer();
                    requestBody.writeTo(requestBuffer);
                    MediaType contentType = requestBody.contentType();
                    //如果类型不为null，则把默认编码方式设为这个类型编码方式。如果为null，还是以UTF-8作为编码方式。
                    if (contentType != null) {
                        utf8 = contentType.charset(utf8);
                    }
                    requestBuffer.clone().readString(utf8);
                    paramsStr = requestBuffer.readString(utf8);
                } else {
                    // Without a body, the parameters are the text after the first '?', or empty if
                    // there is none.
                    if (result.contains("?")) {
                        paramsStr = result.substring(result.indexOf("?") + 1, result.length());
                    } else {
                        paramsStr = "";
                    }
                }
                // Decodes %XX escapes and turns + into spaces, so name=a%20b+c becomes name=a b c.
                paramsStr = URLDecoder.decode(paramsStr);
                String url;
                // Example GET of .../city/children/12?id=12: params become id=12, path
                // city/children/12 is cut back to city/children/, and the address loses its query;
                // other methods keep all text after .com/ as the path.
                if ("GET".equals(request.method())) {
                    // For a GET without '?', the path runs to the end of the address.
                    int queryStart = result.contains("?") ? result.indexOf("?") : result.length();
                    url = result.substring(result.indexOf(".com/") + 5, queryStart);
                    if (url.startsWith("city/children/")) {
                        url = url.substring(0, url.lastIndexOf("/") + 1);
                    }
                    result = result.substring(0, queryStart);
                } else {
                    url = result.substring(result.indexOf(".com/") + 5, result.length());
                }
                RxBus.getInstance().post(new RequestLogEvent(url, result, paramsStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }
    }

}
