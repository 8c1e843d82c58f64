/*
 * Checks HttpResultFunc and HttpSubscriber. A successful ApiResult reaches onNext as its data, and
 * a failed one reaches onError(ApiResult) with its status and message. A socket timeout becomes
 * status 504 with no toast. A JSON parse failure becomes 506, shows a toast and broadcasts an
 * error report that names the subscriber's key.
 */
package cn.talmeno.library.common.http.rx.api;

import android.content.Intent;

import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import model.ApiResult;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HttpSubscriberTest {

    @Test
    public void aFailedAnswerReachesTheSubscriberAsItsStatusAndMessage() {
        List<ApiResult> errors = new ArrayList<>();
        List<String> values = new ArrayList<>();
        // The success case is a result built from its data with status 200 set. The refusal
        // carries status 10019 and a message.
        ApiResult<String> ok = ApiResult.createHttpResultBean("数据");
        ok.setStatus(200);
        ApiResult<String> refused = new ApiResult<>();
        refused.setStatus(10019);
        refused.setMessage("请重新登录");
        // HttpResultFunc passes the first result's data to onNext. For the second it fails the
        // stream, and HttpSubscriber turns that failure into an ApiResult with the same status and
        // message.
        Observable.just(ok, refused).map(new HttpResultFunc<String>()).subscribe(new HttpSubscriber<String>("order/list") {
            @Override
            public void onNext(String value) {
                values.add(value);
            }

            @Override
            protected void onError(ApiResult message) {
                errors.add(message);
            }
        });
        assertEquals("[数据]", values.toString());
        assertEquals(10019, errors.get(0).getStatus());
        assertEquals("请重新登录", errors.get(0).getMessage());
    }

    @Test
    public void networkAndParseFailuresGetTheirOwnCodesAndAParseFailureIsToastedAndReported() {
        List<ApiResult> errors = new ArrayList<>();
        HttpSubscriber<Object> subscriber = new HttpSubscriber<Object>("order/list") {
            @Override
            public void onNext(Object value) {
            }

            @Override
            protected void onError(ApiResult message) {
                errors.add(message);
            }
        };
        // onError(Throwable) is called directly, without a stream, to see how each exception type
        // is mapped.
        subscriber.onError(new SocketTimeoutException());
        assertEquals(504, errors.get(0).getStatus());
        assertEquals("网络连接超时，请稍后重试", errors.get(0).getMessage());
        // A timeout is reported to the subscriber but shows no toast.
        assertNull(ShadowToast.getLatestToast());

        subscriber.onError(new JsonParseException("bad"));
        assertEquals(506, errors.get(1).getStatus());
        assertEquals("数据解析失败", ShadowToast.getTextOfLatestToast());
        // The report is the first broadcast in this test and carries the constructor's key as its
        // urlKey extra.
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.mcare.ERROR.REPORT", report.getAction());
        assertEquals("order/list", report.getStringExtra("urlKey"));
    }
}
