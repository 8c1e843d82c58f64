// Stand-in for the app's backend: the maker's device records and the devices registered to a user (sn/user-sn).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DeviceEndpoints {

    private DeviceEndpoints() {
    }

    static void register(StandInServer server) {
        server.state.include("server/device.json");
        server.on("GET", "/sn/user-sn", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonArray registered = new JsonArray();
            for (JsonElement device : server.state.list("devices")) {
                if (device.getAsJsonObject().get("_owner").getAsLong() == uid) {
                    registered.add(device);
                }
            }
            JsonObject result = new JsonObject();
            result.add("reg", registered);
            return result;
        });
    }

    /** The record of a serial number; an empty or unknown one is refused. */
    static JsonObject device(StandInServer server, String sn) {
        for (JsonElement device : server.state.list("devices")) {
            if (device.getAsJsonObject().get("sn").getAsString().equals(sn == null ? null : sn.trim())) {
                return device.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(400, StandInServer.isEmpty(sn) ? "请输入序列号" : "序列号无效");
    }
}
