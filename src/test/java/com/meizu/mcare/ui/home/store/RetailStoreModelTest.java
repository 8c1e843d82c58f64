/*
 * Calls RetailStoreModel.getStoreList directly for Zhuhai at fixed coordinates. Before the call it
 * adds one far-west service site and one far-west store to the server data, each a copy of its
 * list's first entry. The first emitted result is flattened into header titles and "name distance"
 * rows. Within each section, places of kind "0" come first, ahead of nearer places of other kinds,
 * and nearest first after that. Distances are in tenths of a kilometre, rounded up. The finally
 * block removes both added places.
 */
package com.meizu.mcare.ui.home.store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.StoreInfoSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.ApiResult;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RetailStoreModelTest {

    @Test
    public void eachSectionListsItsStoresByKindThenNearestFirstInTenthsOfAKilometreRoundedUp() {
        JsonArray sites = StandIns.server().data().getAsJsonArray("sites");
        JsonArray stores = StandIns.server().data().getAsJsonArray("stores");
        JsonObject farSite = place(sites, "珠海斗门服务中心", "cate", "0");
        JsonObject farStore = place(stores, "珠海斗门授权店", "shop_type", "0");
        try {
            List<ApiResult<List<StoreInfoSection>>> results = new ArrayList<>();
            // observeForever collects every emission, and only the first one is read.
            new RetailStoreModel().getStoreList("珠海市", 22.2650, 113.5850).observeForever(results::add);
            StandIns.waitFor(() -> !results.isEmpty());

            List<String> rows = new ArrayList<>();
            for (StoreInfoSection section : results.get(0).getData()) {
                rows.add(section.isHeader ? section.header : section.t.getName() + " " + section.t.getDistance());
            }
            // The added places at 22.2090, 113.2990 come out 30.1 km from the query point, yet
            // kind "0" puts each one first in its section, ahead of the 1.1 km and 0.0 km places.
            assertEquals(List.of("服务门店", "珠海斗门服务中心 30.1", "珠海香洲服务中心 1.1", "珠海拱北服务中心 5.9",
                    "零售门店", "珠海斗门授权店 30.1", "珠海情侣路体验店 0.0"), rows);
        } finally {
            sites.remove(farSite);
            stores.remove(farStore);
        }
    }

    /** A copy of the list's first Zhuhai place, far west in Doumen, of the given kind. */
    private static JsonObject place(JsonArray places, String name, String kindKey, String kind) {
        // deepCopy keeps every other field of the first entry, while id, name, kind and
        // coordinates are replaced. The id is set to the name, and that name is what the
        // assertions look for.
        JsonObject place = places.get(0).getAsJsonObject().deepCopy();
        place.addProperty("id", name);
        place.addProperty("name", name);
        place.addProperty(kindKey, kind);
        place.addProperty("latitude", 22.2090);
        place.addProperty("longitude", 113.2990);
        places.add(place);
        return place;
    }
}
