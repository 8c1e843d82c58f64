/*
 * Drives the store-authentication web page through its JavaScript bridge: the activity loads the
 * bundled index.html into a WebView, the test calls JsAndroidBridge.doAndroidAction with an action
 * name and a JSON argument, and it reads back the script the app last evaluated in that WebView.
 * The Geocoder shadow declared in the class answers every position with one fixed address, so the
 * province and city in the location step are known in advance. Location permission is granted and
 * the location manager's static fields are cleared before the activity is built. The steps run in
 * order: location, a submit refused without a photo, picking the photo, an allowed submit, then
 * the upload and the stored authentication state.
 */
package com.meizu.feedbacksdk.feedback.activity.storeauth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.activity.fck.FckLocationManager;
import com.meizu.feedbacksdk.help.HelpCommunity;
import com.meizu.feedbacksdk.hybrid.JsAndroidBridge;
import com.meizu.feedbacksdk.utils.HawkUtils;
import com.meizu.mcare.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreAuthTest.StoreGeocoder.class)
public class StoreAuthTest {

    /** The geocoder names the place of every position the store's. */
    @Implements(Geocoder.class)
    public static class StoreGeocoder {
        /**
         * Ignores its arguments, maxResults included, and returns a one-element list with
         * province, city, district and street in the admin area, sub-admin area, locality and
         * feature name fields.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setSubAdminArea("珠海市");
            address.setLocality("香洲区");
            address.setFeatureName("情侣中路");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aStoreIsAuthenticatedWithItsPhotoAndPlace() throws IOException {
        // signIn also sets the access token and the internet flag; the returned token is sent
        // later as verify_id.
        String token = HelpCommunity.signIn();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both static fields are cleared so no instance or location left from another test is
        // reused.
        ReflectionHelpers.setStaticField(FckLocationManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(FckLocationManager.class, "mLocation", null);

        StoreAuthActivity page = Robolectric.buildActivity(StoreAuthActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);
        // The page is the asset index.html, and its source must call androidJs.doAndroidAction and
        // use the 'uploadImage' action, which ties the page to the bridge the test drives.
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream html = app.getAssets().open("index.html")) {
            String source = new String(html.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(source.contains("androidJs.doAndroidAction") && source.contains("'uploadImage'"));
        }
        // The bridge object registered under the name androidJs, the same name the page script
        // calls.
        JsAndroidBridge bridge = (JsAndroidBridge) shadowOf(web).getJavascriptInterface("androidJs");

        // the place the phone is at
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.27);
        here.setLongitude(113.57);
        // The position is fed through the LocationManager shadow, and the test waits until
        // FckLocationManager has a place name before asking getLocation.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        StandIns.waitFor(() -> FckLocationManager.getLocationName() != null);
        // The callback field names the page function that receives the result, so the evaluated
        // script is expected to start with "onLocation(".
        bridge.doAndroidAction("getLocation", "{\"callback\":\"onLocation\"}");
        StandIns.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("onLocation("));
        String place = shadowOf(web).getLastEvaluatedJavascript();
        // The whole script is the assertion message, so a failure shows what was sent; city and
        // province come from the shadow geocoder.
        assertTrue(place, place.contains("\"cityName\":\"珠海市\"") && place.contains("\"province\":\"广东省\""));

        // no photo yet: nothing is submitted
        bridge.doAndroidAction("startSubmit", "{\"submitFunc\":\"submitForm\"}");
        StandIns.waitFor(() -> "请先添加门店照片".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals("submitForm()", shadowOf(web).getLastEvaluatedJavascript());

        // the photo picked in the gallery comes back as a thumbnail
        bridge.doAndroidAction("selectPicture", "{\"picChangeCb\":\"onPictures\",\"picLoadCb\":\"onPictureLoading\",\"selectCount\":1}");
        // The picker is started after a delay or on another thread, so the test waits for it
        // before taking its intent.
        StandIns.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        File photo = photo();
        Uri picked = Uri.parse("content://com.meizu.media.gallery/images/7");
        // The gallery URI is backed by a cursor that reports a first row and returns the temp
        // photo's path for any column index, so a query on that URI yields the photo's file; close
        // does nothing.
        shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return photo.getPath();
            }

            @Override
            public void close() {
            }
        });
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        StandIns.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("onPictures("));

        // submitted: the photo reaches the server and the page learns the outcome
        bridge.doAndroidAction("startSubmit", "{\"submitFunc\":\"submitForm\"}");
        StandIns.waitFor(() -> "submitForm()".equals(shadowOf(web).getLastEvaluatedJavascript()));
        // Store authentications are counted before uploading so exactly one new entry can be
        // checked.
        int before = StandIns.server().data().getAsJsonArray("_store_auths").size();
        // verify_id carries the sign-in token; success shows as "code":200 in the callback's JSON
        // and as one more _store_auths entry.
        bridge.doAndroidAction("uploadImage", "{\"verify_id\":\"" + token + "\",\"callback\":\"onUploaded\"}");
        StandIns.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("\"code\":200"));
        assertEquals(before + 1, StandIns.server().data().getAsJsonArray("_store_auths").size());
        // setAuthState's state and store name are read back through HawkUtils under
        // store_auth_state and store_auth_name.
        bridge.doAndroidAction("setAuthState", "{\"state\":1,\"reason\":0,\"store\":\"珠海情侣路店\"}");
        StandIns.waitFor(() -> "珠海情侣路店".equals(HawkUtils.get("store_auth_name")));
        assertEquals(Integer.valueOf(1), HawkUtils.get("store_auth_state"));
    }

    /**
     * A 40x30 PNG in a temp file; its path is what the fake gallery cursor returns.
     */
    private static File photo() throws IOException {
        File file = File.createTempFile("store", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
