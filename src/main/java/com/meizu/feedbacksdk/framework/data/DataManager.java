/*
 * Keeps one shared Retrofit proxy for two servers. getApi builds the Api proxy lazily on the
 * single DataManager instance. Screens bracket their use with attach or init and with detach or
 * release, which keep a user count and clear the proxy when it drops back to zero. Each Api method
 * describes one endpoint. DataNet subscribes to the returned Observable: BaseEntity answers go
 * through DataNet.request and JsonObject answers through requestJson. The count changes under the
 * instance lock, and the proxy is set or cleared under the class lock.
 */
package com.meizu.feedbacksdk.framework.data;

import android.content.Context;

import com.google.gson.JsonObject;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.feedback.entity.UploadStoreResultInfo;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.feedback.entity.banner.BannerDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqClassifyInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqDetailInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqNewGuideInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqTitleInfo;
import com.meizu.feedbacksdk.feedback.entity.topic.ChoiceInfo;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicHeadInfo;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicInfo;
import com.meizu.feedbacksdk.help.entity.AnswerInfo;
import com.meizu.feedbacksdk.help.entity.AskMoreInfo;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.help.entity.HelpDetailInfo;
import com.meizu.feedbacksdk.help.entity.HelpSearchInfo;
import com.meizu.feedbacksdk.help.entity.HelpTitleInfo;
import com.meizu.feedbacksdk.help.entity.QaSubmitSuccessInfo;
import com.meizu.feedbacksdk.help.entity.mine.MedalInfo;
import com.meizu.feedbacksdk.help.entity.mine.MyAnswerInfo;
import com.meizu.feedbacksdk.help.entity.mine.MyAskInfo;
import com.meizu.feedbacksdk.help.entity.mine.UserInfo;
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
import retrofit2.Call;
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
    /**
     * Endpoint paths below are full URLs rather than relative ones; Retrofit resolves a full URL
     * in a method annotation in place of the client's base URL, so HOST and HELP_HOST endpoints
     * can share this one Api interface.
     */
    private static final String HOST = "https://api.support.example/v4/";
    /** The help community's server. */
    private static final String HELP_HOST = "https://japi.support.example/v1/";
    /**
     * Created on first use by getInstance and never replaced; every static entry point reaches the
     * proxy and the counter through it.
     */
    private static DataManager instance;
    /**
     * Null before the first getApi call and again after the release that brings users to zero.
     */
    private Api api;

    /**
     * Number of init calls not yet matched by a release; it cannot go below zero because release
     * ignores a call made at zero.
     */
    private int users;

    /**
     * Static synchronized, so it holds the class lock while it checks and builds the proxy.
     * Calling getInstance, which also takes the class lock, re-enters it. A call after the last
     * release still works, but it builds a fresh proxy.
     */
    public static synchronized Api getApi() {
        DataManager manager = getInstance();
        if (manager.api == null) {
            // Retrofit.create returns an object implementing Api whose methods turn the
            // annotations below into HTTP requests on the client that getRetrofit sets up.
            manager.api = manager.getRetrofit(FeedbackLib.getContext()).create(Api.class);
        }
        return manager.api;
    }

    /**
     * Synchronized on the class, so two threads asking at once still get one instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /** A screen starts using the API (the screens' other name for init). */
    public static void attach() {
        // Goes through the shared instance, so every screen adds to the same counter.
        getInstance().init();
    }

    public static void detach() {
        // Each detach should match one earlier attach; an extra one is ignored once the count is
        // zero.
        getInstance().release();
    }

    /** A screen starts using the API. */
    public synchronized void init() {
        // Counts the user before making sure the proxy exists. For example, two screens calling
        // init leave users at 2 with a single proxy, because getApi builds only while api is null.
        users++;
        getApi();
    }

    /** A screen is done with the API; when none uses it, it is let go (built again when asked). */
    public synchronized void release() {
        // Also takes the class lock so that clearing api cannot interleave with getApi building
        // it. Worked case: with users at 2, the first release leaves 1 and keeps api; the second
        // leaves 0 and sets api to null.
        synchronized (DataManager.class) {
            if (users > 0 && --users == 0) {
                api = null;
            }
        }
    }

    @Override
    public OkHttpClient.Builder createOkHttpClientBuilder(Context context) {
        // 20-second connect and read timeouts; a request that runs past them fails, and DataNet
        // reports that to onSubscribeError with code -1. The socket factory and trust manager come
        // from helper methods of the base class, and the logging interceptor sees every request of
        // this client.
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(createSslSocketFactory(), createTrustManager())
                .addInterceptor(new LoggingInterceptor());
    }

    /**
     * Every method except uploadStoreAuth returns an rx Observable; with Retrofit's RxJava adapter
     * nothing is sent until the Observable is subscribed, and DataNet subscribes on an IO thread.
     */
    public interface Api {
        /**
         * Answers arrive in the BaseEntity envelope, whose code DataNet.request compares with 200
         * before it calls onSubscribeSuccess.
         */
        @GET(HOST + "qa/categories")
        Observable<BaseEntity<FckCategoryInfo>> getCategories();

        @GET(HOST + "qa/labels")
        Observable<BaseEntity<FckLabelInfo>> getLabels();

        @GET(HOST + "qa/quicks")
        Observable<BaseEntity<FckStraightInfo>> getQuicks(@Query("category_id") int categoryId);

        /**
         * Form-encoded POST: each entry of the caller's map becomes one field of the request body.
         */
        @FormUrlEncoded
        @POST(HOST + "qa/new")
        Observable<BaseEntity<SubmitSuccessInfo>> submit(@FieldMap Map<String, String> fields);

        /**
         * access_token and page go into the query string; ListPresenter counts pages from 1, and a
         * page shorter than a full one ends its list.
         */
        @GET(HOST + "qa/mylist")
        Observable<BaseEntity<MyFeedbackInfo>> getMyFeedback(@Query("access_token") String token, @Query("page") int page);

        @GET(HOST + "qa/detail")
        Observable<BaseEntity<FckDetailInfo>> getDetail(@Query("access_token") String token, @Query("question_id") String questionId);

        /**
         * question_id travels in the query string, while the body is a RequestBody built by the
         * caller and sent as given, not form-encoded.
         */
        @POST(HOST + "qa/reply")
        Observable<BaseEntity<SubmitSuccessInfo>> reply(@Query("question_id") String questionId, @Body RequestBody body);

        /**
         * Answers a bare JsonObject, which DataNet.requestJson reads: code 200 means success, and
         * a missing code field counts as -1.
         */
        @FormUrlEncoded
        @POST(HOST + "qa/delete")
        Observable<JsonObject> delete(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(HOST + "qa/evaluate")
        Observable<JsonObject> evaluate(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(HOST + "qa/read")
        Observable<JsonObject> read(@FieldMap Map<String, String> fields);

        @GET(HOST + "qa/categories/search")
        Observable<BaseEntity<FckCategoryInfo>> searchCategories(@Query("keyword") String keyword);

        @GET(HOST + "qa/faqs")
        Observable<BaseEntity<FaqListInfo>> getCategoryFaqs(@Query("category_id") int categoryId);

        @GET(HOST + "faq/categories")
        Observable<BaseEntity<FaqClassifyInfo>> getFaqCategories();

        @GET(HOST + "faq/list")
        Observable<BaseEntity<FaqListInfo>> getFaqList(@Query("category_id") int categoryId, @Query("type") int type,
                                                       @Query("page") int page);

        @GET(HOST + "faq/detail")
        Observable<BaseEntity<FaqDetailInfo>> getFaqDetail(@Query("faq_id") int faqId, @Query("access_token") String token);

        @GET(HOST + "faq/related")
        Observable<BaseEntity<FaqTitleInfo>> getRelatedFaqs(@Query("faq_id") int faqId);

        @GET(HOST + "faq/guides")
        Observable<BaseEntity<FaqNewGuideInfo>> getNewGuides();

        @GET(HOST + "faq/search")
        Observable<BaseEntity<FaqTitleInfo>> searchFaqTitles(@Query("keyword") String keyword);

        @GET(HOST + "search/hotwords")
        Observable<BaseEntity<SearchLabelInfo>> getHotWords(@Query("type") int type);

        @GET(HOST + "search")
        Observable<BaseEntity<SearchLabelInfo>> search(@Query("keyword") String keyword, @Query("type") int type);

        @GET(HOST + "banner/detail")
        Observable<BaseEntity<BannerDetailInfo>> getBannerDetail(@Query("banner_id") int bannerId, @Query("access_token") String token);

        @GET(HOST + "topic/list")
        Observable<BaseEntity<TopicInfo>> getTopics(@Query("page") int page);

        @GET(HOST + "topic/detail")
        Observable<BaseEntity<TopicHeadInfo>> getTopicHead(@Query("topic_id") int topicId, @Query("access_token") String token);

        @GET(HOST + "topic/faqs")
        Observable<BaseEntity<FaqListInfo>> getTopicFaqs(@Query("topic_id") int topicId, @Query("page") int page);

        @GET(HOST + "choice/list")
        Observable<BaseEntity<ChoiceInfo>> getChoices(@Query("page") int page);

        @GET(HOST + "choice/topics")
        Observable<BaseEntity<TopicInfo>> getChoiceTopics(@Query("choice_id") int choiceId);

        /**
         * From here on, paths use HELP_HOST; the same client, with the same timeouts and
         * interceptor, serves both servers.
         */
        @GET(HELP_HOST + "channel/list")
        Observable<BaseEntity<ChannelInfo>> getChannels(@Query("access_token") String token);

        @FormUrlEncoded
        @POST(HELP_HOST + "channel/sync")
        Observable<JsonObject> syncChannels(@FieldMap Map<String, String> fields);

        @GET(HELP_HOST + "ask/list")
        Observable<BaseEntity<HelpTitleInfo>> getHelpList(@Query("channel_id") int channelId, @Query("type") int type,
                                                          @Query("page") int page);

        @GET(HELP_HOST + "ask/search")
        Observable<BaseEntity<HelpSearchInfo>> searchHelp(@Query("keyword") String keyword);

        @FormUrlEncoded
        @POST(HELP_HOST + "ask/new")
        Observable<BaseEntity<QaSubmitSuccessInfo>> ask(@FieldMap Map<String, String> fields);

        @GET(HELP_HOST + "help/show")
        Observable<BaseEntity<HelpDetailInfo>> getHelpDetail(@Query("access_token") String token, @Query("ask_id") int askId);

        @GET(HELP_HOST + "answer/list")
        Observable<BaseEntity<AnswerInfo>> getAnswers(@Query("ask_id") int askId, @Query("page") int page);

        @FormUrlEncoded
        @POST(HELP_HOST + "help/delete")
        Observable<JsonObject> deleteHelp(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(HELP_HOST + "report")
        Observable<JsonObject> report(@FieldMap Map<String, String> fields);

        @FormUrlEncoded
        @POST(HELP_HOST + "help/read")
        Observable<JsonObject> clearRedDot(@FieldMap Map<String, String> fields);

        /**
         * All three values are query parameters of one GET request.
         */
        @GET(HELP_HOST + "answer/more")
        Observable<BaseEntity<AskMoreInfo>> getAskMore(@Query("access_token") String token, @Query("ask_id") int askId, @Query("answer_id") int answerId);

        /**
         * answer and answerPicture post to the same path: this one sends form fields, and
         * answerPicture sends a body the caller builds.
         */
        @FormUrlEncoded
        @POST(HELP_HOST + "answer/new")
        Observable<JsonObject> answer(@FieldMap Map<String, String> fields);

        @POST(HELP_HOST + "answer/new")
        Observable<JsonObject> answerPicture(@Body RequestBody body);

        @FormUrlEncoded
        @POST(HELP_HOST + "answer/adopt")
        Observable<JsonObject> adopt(@FieldMap Map<String, String> fields);

        @GET(HELP_HOST + "help/mylist")
        Observable<BaseEntity<MyAskInfo>> getMyAsks(@Query("access_token") String token, @Query("page") int page);

        @GET(HELP_HOST + "help/myanswerlist")
        Observable<BaseEntity<MyAnswerInfo>> getMyAnswers(@Query("access_token") String token, @Query("page") int page);

        @GET(HELP_HOST + "user/show")
        Observable<BaseEntity<UserInfo>> getUser(@Query("access_token") String token);

        @GET(HELP_HOST + "user/medals")
        Observable<BaseEntity<MedalInfo>> getMedals(@Query("access_token") String token);

        /**
         * Returns a Retrofit Call, not an Observable, so DataNet.request cannot take it; the
         * caller must execute or enqueue it. The answer is parsed straight into
         * UploadStoreResultInfo, with no BaseEntity envelope and no code check.
         */
        @POST(HOST + "store/auth/upload")
        Call<UploadStoreResultInfo> uploadStoreAuth(@Body RequestBody body);

        @FormUrlEncoded
        @POST
        Observable<JsonObject> praise(@Url String url, @FieldMap Map<String, String> fields);
    }
}
