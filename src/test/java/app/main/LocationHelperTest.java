/*
 * Checks that opening MainActivity, once the policies are agreed and location permission is
 * granted, makes LocationHelper report the device's latitude, longitude, province and city to a
 * listener.
 */
package app.main;

import com.amap.api.location.AMapLocation;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void homeLocatesTheDeviceForItsListenersWithCityAndProvince() {
        StandIns.server();
        StandIns.agreeToPolicies();
        StandIns.locateDevice(22.27, 113.57, "广东省", "珠海市");
        List<AMapLocation> results = new ArrayList<>();
        // The listener is added before MainActivity is built, so it can receive the first location
        // that the home screen's request produces.
        LocationHelper.getInstance().addLocationListener(results::add);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the home screen's permission request and grants it, and only then
        // waits for a location.
        StandIns.waitFor(() -> shadowOf(home).getLastRequestedPermission() != null);
        StandIns.answerPermissionRequest(home, true);
        StandIns.waitFor(() -> !results.isEmpty());

        AMapLocation location = results.get(0);
        // Coordinates are doubles, so they are compared within a 1e-9 tolerance.
        assertEquals(22.27, location.getLatitude(), 1e-9);
        assertEquals(113.57, location.getLongitude(), 1e-9);
        assertEquals("广东省", location.getProvince());
        assertEquals("珠海市", location.getCity());
    }
}
