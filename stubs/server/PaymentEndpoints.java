// Stand-in for the payment service: payment/pay opens a bill and answers its pay page, which shows the bill unpaid (no payment is ever taken).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

/**
 * Bills are kept in the state's "pay_bills" list; their status stays 0 (unpaid).
 */
final class PaymentEndpoints {

    private PaymentEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        server.on("POST", "/payment/pay", r -> {
            JsonObject user = server.userOf(r);
            int billType = r.intParam("billtype");
            JsonObject bill = new JsonObject();
            bill.addProperty("id", bills(state).size() + 1);
            bill.addProperty("billcode", r.required("billcode"));
            bill.addProperty("billtype", billType);
            bill.addProperty("terminal", r.required("terminal"));
            if (billType == 2 && !StandInServer.isEmpty(r.param("gid"))) {
                // a V-code for the device of serial number billcode, of the group gid (without one: a pay order's bill)
                DeviceEndpoints.device(server, r.param("billcode"));
                JsonObject group = null;
                for (JsonElement g : state.list("vcode_groups")) {
                    if (g.getAsJsonObject().get("id").getAsString().equals(r.required("gid"))) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    throw new StandInServer.ApiError(400, "V 码套餐不存在");
                }
                bill.add("gid", group.get("id"));
                bill.add("name", group.get("name"));
                bill.add("amount", group.get("price"));
            }
            bill.add("_uid", user.get("uid"));
            bill.addProperty("status", 0);
            bills(state).add(bill);
            return new JsonPrimitive(server.url() + "/pay/bill.html?id=" + bill.get("id").getAsString());
        });
        server.onFile("/pay/bill.html", r -> {
            for (JsonElement bill : bills(state)) {
                JsonObject b = bill.getAsJsonObject();
                if (b.get("id").getAsInt() == r.intParam("id")) {
                    return ("<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h3>账单 " + b.get("billcode").getAsString()
                            + "</h3><p>" + (b.has("name") ? b.get("name").getAsString() + " " : "")
                            + (b.has("amount") ? "¥" + b.get("amount").getAsString() : "") + "</p><p>状态：未支付</p>"
                            + "<p>支付服务不可用，账单保持未支付。</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
            throw new StandInServer.ApiError(404, "账单不存在");
        });
    }

    private static JsonArray bills(ServerState state) {
        if (state.list("pay_bills") == null) {
            state.seed().add("pay_bills", new JsonArray());
        }
        return state.list("pay_bills");
    }
}
