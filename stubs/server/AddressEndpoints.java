// Stand-in for the app's backend: the address book (client/address, save, delete, check for a repair) and the region tree (city/*).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Addresses are kept in the state's "addresses" list with their owner's uid in "_uid"; their region
 * names come from the "regions" tree by the ids the app sends.
 */
final class AddressEndpoints {

    /** The status the address picker answers with a choice of another way to repair. */
    static final int NOT_SERVED = 10343;

    private AddressEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/address.json");
        server.on("GET", "/city/provinces", r -> children(state, 0));
        server.on("GET", "/city/children/{id}", r -> children(state, r.intParam("id")));
        server.on("POST", "/client/address", r -> {
            long uid = uid(server, r);
            JsonArray result = new JsonArray();
            for (int isDefault = 1; isDefault >= 0; isDefault--) {
                // the default address first
                for (JsonElement address : state.list("addresses")) {
                    JsonObject a = address.getAsJsonObject();
                    if (a.get("_uid").getAsLong() == uid && (a.get("isDefault").getAsInt() == 1) == (isDefault == 1)) {
                        result.add(a);
                    }
                }
            }
            return result;
        });
        server.on("POST", "/client/save-address", r -> save(server, r));
        server.on("POST", "/client/del-address", r -> {
            JsonObject address = owned(server, r);
            state.list("addresses").remove(address);
            return address;
        });
        server.on("POST", "/client/check-address", r -> {
            JsonObject address = owned(server, r);
            JsonArray cities = state.object("_service_cities").getAsJsonArray(String.valueOf(r.intParam("apply_code")));
            r.required("repair_code");
            DeviceEndpoints.device(server, r.required("repair_sn"));
            if (cities != null && !cities.contains(address.get("cityId"))) {
                throw new StandInServer.ApiError(NOT_SERVED, r.intParam("apply_code") == 1
                        ? "该地址暂不支持上门取件，可选择自行邮寄" : "该地址暂不支持上门服务，可选择寄送快修");
            }
            return address;
        });
    }

    private static long uid(StandInServer server, StandInServer.Request r) {
        return server.userOf(r).get("uid").getAsLong();
    }

    /** The regions under a parent id (0: the provinces), as id and name. */
    private static JsonArray children(ServerState state, int parent) {
        JsonArray result = new JsonArray();
        for (JsonElement region : state.list("regions")) {
            if (region.getAsJsonObject().get("_parent").getAsInt() == parent) {
                result.add(region);
            }
        }
        if (parent != 0 && result.size() == 0 && region(state, parent, -1) == null) {
            throw new StandInServer.ApiError(400, "地区不存在");
        }
        return result;
    }

    /** The region with this id, when its parent is the given one (-1: any parent). */
    private static JsonObject region(ServerState state, int id, int parent) {
        for (JsonElement region : state.list("regions")) {
            JsonObject r = region.getAsJsonObject();
            if (r.get("id").getAsInt() == id && (parent == -1 || r.get("_parent").getAsInt() == parent)) {
                return r;
            }
        }
        return null;
    }

    /** The address of the request's caid, which must be the signed-in user's. */
    private static JsonObject owned(StandInServer server, StandInServer.Request r) {
        long uid = uid(server, r);
        int caid = r.intParam("caid");
        for (JsonElement address : server.state.list("addresses")) {
            JsonObject a = address.getAsJsonObject();
            if (a.get("clientAddressId").getAsInt() == caid && a.get("_uid").getAsLong() == uid) {
                return a;
            }
        }
        throw new StandInServer.ApiError(400, "地址不存在");
    }

    /** Adds an address, or with caid changes that one; the region ids must form one chain. */
    private static JsonElement save(StandInServer server, StandInServer.Request r) {
        ServerState state = server.state;
        long uid = uid(server, r);
        JsonObject address = StandInServer.isEmpty(r.param("caid")) ? new JsonObject() : owned(server, r);
        String phone = r.required("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new StandInServer.ApiError(400, "手机号格式错误");
        }
        JsonObject province = region(state, r.intParam("provinceId"), 0);
        JsonObject city = province == null ? null : region(state, r.intParam("cityId"), r.intParam("provinceId"));
        JsonObject county = city == null ? null : region(state, r.intParam("countyId"), r.intParam("cityId"));
        JsonObject town = county == null ? null : region(state, r.intParam("townId"), r.intParam("countyId"));
        if (town == null) {
            throw new StandInServer.ApiError(400, "所在地区无效");
        }
        int isDefault = r.intParam("isDefault");
        if (!address.has("clientAddressId")) {
            int max = 0;
            for (JsonElement a : state.list("addresses")) {
                max = Math.max(max, a.getAsJsonObject().get("clientAddressId").getAsInt());
            }
            address.addProperty("_uid", uid);
            address.addProperty("clientAddressId", max + 1);
            state.list("addresses").add(address);
        }
        if (isDefault == 1) {
            for (JsonElement a : state.list("addresses")) {
                if (a.getAsJsonObject().get("_uid").getAsLong() == uid) {
                    a.getAsJsonObject().addProperty("isDefault", 0);
                }
            }
        }
        address.addProperty("name", r.required("name"));
        address.addProperty("gender", r.intParam("gender"));
        address.addProperty("phone", phone);
        address.addProperty("isDefault", isDefault);
        address.add("provinceId", province.get("id"));
        address.add("provinceName", province.get("name"));
        address.add("cityId", city.get("id"));
        address.add("cityName", city.get("name"));
        address.add("areaId", county.get("id"));
        address.add("areaName", county.get("name"));
        address.add("townId", town.get("id"));
        address.add("town", town.get("name"));
        address.add("areaCode", new JsonPrimitive(county.get("id").getAsString()));
        address.addProperty("address", r.param("address") == null ? "" : r.param("address"));
        address.addProperty("addressExtra", r.required("addressExtra"));
        address.addProperty("longitude", r.doubleParam("longitude"));
        address.addProperty("latitude", r.doubleParam("latitude"));
        return address;
    }
}
