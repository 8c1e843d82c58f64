package com.meizu.feedbacksdk.framework.data;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.FckDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.FckLabelInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.FckStraightInfo;
import com.meizu.feedbacksdk.feedback.entity.fck.SubmitSuccessInfo;
import com.meizu.feedbacksdk.feedback.entity.home.MyFeedbackInfo;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.BaseRetrofitClient;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The feedback server's API (https://api.support.example/v4/...), over the app's HTTP client
 * setup, so the host setting reaches it too.
 */
public class DataManager extends BaseRetrofitClient {
    private static final String HOST = "https://api.support.example/v4/";
    private static DataManager instance;
    private Api api;

    public static synchronized Api getApi() {
        if (instance == null) {
            instance = new DataManager();
            instance.api = instance.getRetrofit(FeedbackLib.getContext()).create(Api.class);
        }
        return instance.api;
    }

    @Override
    public OkHttpClient.Builder createOkHttpClientBuilder(Context context) {
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .addInterceptor(new LoggingInterceptor());
    }

    public interface Api {
        @GET(HOST + "qa/categories")
        Observable<BaseEntity<FckCategoryInfo>> getCategories();

        @GET(HOST + "qa/labels")
        Observable<BaseEntity<FckLabelInfo>> getLabels();

        @GET(HOST + "qa/quicks")
        Observable<BaseEntity<FckStraightInfo>> getQuicks(@Query("category_id") int categoryId);

        @FormUrlEncoded
        @POST(HOST + "qa/new")
        Observable<BaseEntity<SubmitSuccessInfo>> submit(@FieldMap Map<String, String> fields);

        @GET(HOST + "qa/mylist")
        Observable<BaseEntity<MyFeedbackInfo>> getMyFeedback(@Query("access_token") String token, @Query("page") int page);

        @GET(HOST + "qa/detail")
        Observable<BaseEntity<FckDetailInfo>> getDetail(@Query("access_token") String token, @Query("question_id") String questionId);

        @POST(HOST + "qa/reply")
        Observable<BaseEntity<SubmitSuccessInfo>> reply(@Query("question_id") String questionId, @Body RequestBody body);

        @FormUrlEncoded
        @POST(HOST + "qa/delete")
        Observable<JsonObject> delete(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(HOST + "qa/evaluate")
        Observable<JsonObject> evaluate(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(HOST + "qa/read")
        Observable<JsonObject> read(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST
        Observable<JsonObject> praise(@Url String url, @FieldMap Map<String, String> fields);
    }
}
