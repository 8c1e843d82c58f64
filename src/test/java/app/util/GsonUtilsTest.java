/*
 * Round-trips a small class through GsonUtils as an object and as a list. It also checks that
 * malformed JSON gives null rather than an exception, and that JsonUtils reads the same JSON
 * alike.
 */
package app.util;

import cn.talmeno.library.common.utils.JsonUtils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GsonUtilsTest {

    /**
     * The fields are package-private and carry no annotations, so Gson maps them by their names.
     */
    static class City {
        String name;
        int code;
    }

    @Test
    public void objectsAndListsGoToJsonAndBackAndBadJsonGivesNull() {
        City city = new City();
        city.name = "珠海市";
        city.code = 440400;
        String json = GsonUtils.getInstance().toJson2(city);
        assertEquals(440400, GsonUtils.getInstance().fromJson2(json, City.class).code);

        // The same object's JSON placed twice in an array gives a two-element list.
        List<City> cities = GsonUtils.getInstance().fromJsonList("[" + json + "," + json + "]", City.class);
        assertEquals(2, cities.size());
        assertEquals("珠海市", cities.get(1).name);
        // fromJsonList returns null for malformed input instead of throwing.
        assertNull(GsonUtils.getInstance().fromJsonList("{not json", City.class));
        // The older version's helper reads the same.
        assertEquals("珠海市", JsonUtils.shareJsonUtils().parseJson2List("[" + json + "]", City.class).get(0).name);
        assertNull(JsonUtils.shareJsonUtils().parseJson2Obj("{not json", City.class));
    }
}
