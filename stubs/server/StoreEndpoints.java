// Stand-in for the app's backend: service stores and retail stores (lists by city, store detail).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The seed's "sites" (service stores) and "stores" (retail stores), and from server/stores.json the
 * service categories a store of each cate offers.
 */
final class StoreEndpoints {

    private StoreEndpoints() {
    }

    static void register(StandInServer server) {
        server.state.include("server/stores.json");
        server.on("GET", "/service_site/get_list", r -> serviceSites(server, r));
        server.on("GET", "/store/localcity", r -> server.nearest(server.state.list("stores"), r));
        server.on("GET", "/experience/get-detail", r -> detail(server, r.required("id")));
    }

    /**
     * service_site/get_list?name= [&lat=&lng=]: {"list": the service stores of the city (or whose name
     * holds) that name, all when it is empty}, nearest first when lat/lng are sent. The store list
     * reads it as StoreByCityBean, the repair booking as RMServiceCenter, hence both key styles.
     */
    private static JsonElement serviceSites(StandInServer server, StandInServer.Request r) {
        String name = r.param("name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement site : server.state.list("sites")) {
            JsonObject s = site.getAsJsonObject();
            if (StandInServer.isEmpty(name) || StandInServer.sameCity(name, s.get("city").getAsString())
                    || s.get("name").getAsString().contains(name)) {
                JsonObject copy = s.deepCopy();
                copy.add("bs_workdays", s.get("bsWorkdays"));
                copy.add("agency_no", s.get("agencyNo"));
                found.add(copy);
            }
        }
        if (r.param("lat") != null || r.param("lng") != null) {
            double lat = r.doubleParam("lat");
            double lng = r.doubleParam("lng");
            found.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private static double distance(JsonObject place, double lat, double lng) {
        return StandInServer.distance(lat, lng, place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
    }

    /** experience/get-detail?id=: the service or retail store, with the service categories of its cate. */
    private static JsonElement detail(StandInServer server, String id) {
        JsonArray places = new JsonArray();
        places.addAll(server.state.list("sites"));
        places.addAll(server.state.list("stores"));
        for (JsonElement place : places) {
            JsonObject p = place.getAsJsonObject();
            if (id.equals(p.get("id").getAsString())) {
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"name", "address", "latitude", "longitude", "tel", "wtime", "active"}) {
                    detail.add(key, p.get(key));
                }
                JsonArray categories = new JsonArray();
                for (JsonElement category : server.state.list("service_categories")) {
                    if (category.getAsJsonObject().getAsJsonArray("_cates").contains(p.get("cate"))) {
                        categories.add(category);
                    }
                }
                detail.add("serviceCat", categories);
                return detail;
            }
        }
        throw new StandInServer.ApiError(400, "门店不存在");
    }
}
