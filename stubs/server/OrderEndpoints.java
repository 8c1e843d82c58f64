// Stand-in for the app's backend: the repair orders after booking (cancel, look-up, rating) and the courier's route service.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;

/**
 * Works on the state's "repair_orders" (see RepairEndpoints). An order's status: "1" submitted (the
 * only one that may be cancelled), "2" accepted, "3" in repair, "4" returned, "5" rated, "-1"
 * cancelled. Ratings are kept in "repair_evaluations". The courier's routes are "sf_routes" by
 * tracking number, its partners' check words "_sf_check_words" (server/orders.json).
 */
final class OrderEndpoints {

    static final String CANCELLED = "-1";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private OrderEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/orders.json");
        server.on("POST", "/repair-apply/cancel", r -> {
            JsonObject order = own(server, r);
            if (!"1".equals(order.get("status").getAsString())) {
                throw new StandInServer.ApiError(400, "该服务单已受理，无法取消");
            }
            order.addProperty("status", CANCELLED);
            progress(order, "已取消", "服务单已由您取消");
            return null;
        });
        // by sn alone, or by phone and the SMS code last sent to it (asked again with it when the results reload)
        server.on("POST", "/repair-apply/find", r -> {
            String sn = r.param("sn");
            String field = StandInServer.isEmpty(sn) ? "mobile" : "sn";
            String value = StandInServer.isEmpty(sn) ? r.required("phone").trim() : sn.trim();
            if (StandInServer.isEmpty(sn)) {
                SmsEndpoints.verify(server, value, r.required("captcha"));
            }
            JsonArray result = new JsonArray();
            JsonArray orders = state.list("repair_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.has(field) && value.equals(order.get(field).getAsString())) {
                    result.add(order);
                }
            }
            return result;
        });
        server.on("POST", "/repair-evalute/add", r -> {
            JsonObject order = own(server, r);
            if (!returned(order) || "5".equals(order.get("status").getAsString())) {
                throw new StandInServer.ApiError(400, "该服务单当前不能评价");
            }
            JsonObject evaluation = new JsonObject();
            evaluation.add("repair_no", order.get("repair_no"));
            evaluation.addProperty("comment", r.required("comment"));
            for (String score : new String[]{"speed", "attitude", "service", "overall"}) {
                int value = r.intParam(score);
                if (value < 1 || value > 10) {
                    throw new StandInServer.ApiError(400, "参数 " + score + " 无效");
                }
                evaluation.addProperty(score, value);
            }
            evaluation.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            state.list("repair_evaluations").add(evaluation);
            order.addProperty("status", "5");
            progress(order, "已评价", "感谢您的评价");
            return null;
        });
        server.onFile("/std/service", r -> courierRoutes(state, r).toString().getBytes(StandardCharsets.UTF_8));
    }

    static boolean cancelled(JsonObject order) {
        return order.has("status") && CANCELLED.equals(order.get("status").getAsString());
    }

    /** The signed-in user's order of the request's repair_no. */
    private static JsonObject own(StandInServer server, StandInServer.Request r) {
        String uid = server.userOf(r).get("uid").getAsString();
        String repairNo = r.required("repair_no");
        for (JsonElement order : server.state.list("repair_orders")) {
            JsonObject o = order.getAsJsonObject();
            if (new JsonPrimitive(repairNo).equals(o.get("repair_no")) && new JsonPrimitive(uid).equals(o.get("flyme_uid"))) {
                return o;
            }
        }
        throw new StandInServer.ApiError(400, "服务单不存在");
    }

    private static boolean returned(JsonObject order) {
        for (JsonElement status : order.getAsJsonArray("statusList")) {
            if ("已返机".equals(status.getAsJsonObject().get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The order's next step done now: the steps still to come (status 0) give way to it. */
    private static void progress(JsonObject order, String name, String tips) {
        JsonArray steps = new JsonArray();
        for (JsonElement step : order.getAsJsonArray("statusList")) {
            if (step.getAsJsonObject().get("status").getAsInt() != 0) {
                steps.add(step);
            }
        }
        JsonObject step = new JsonObject();
        step.addProperty("name", name);
        step.addProperty("tips", tips);
        step.addProperty("status", 1);
        step.addProperty("time", LocalDateTime.now().format(TIME));
        steps.add(step);
        order.add("statusList", steps);
        order.addProperty("updatetime", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * The courier's route query, answered in its own shape: a known partner whose msgDigest is
     * Base64(MD5(urlencode(msgData + timestamp + check word))) gets the routes of the tracking number.
     */
    private static JsonObject courierRoutes(ServerState state, StandInServer.Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("apiResponseID", r.param("requestID"));
        JsonElement checkWord = state.object("_sf_check_words").get(String.valueOf(r.param("partnerID")));
        if (checkWord == null || !"EXP_RECE_SEARCH_ROUTES".equals(r.param("serviceCode"))
                || !digest(r.param("msgData") + r.param("timestamp") + checkWord.getAsString()).equals(r.param("msgDigest"))) {
            answer.addProperty("apiResultCode", "A1001");
            answer.addProperty("apiErrorMsg", "校验失败");
            return answer;
        }
        String number = JsonParser.parseString(r.param("msgData")).getAsJsonObject().get("trackingNumber").getAsString();
        JsonObject route = new JsonObject();
        route.addProperty("mailNo", number);
        JsonElement routes = state.object("sf_routes").get(number);
        route.add("routes", routes == null ? new JsonArray() : routes);
        JsonArray routeResps = new JsonArray();
        routeResps.add(route);
        JsonObject msgData = new JsonObject();
        msgData.add("routeResps", routeResps);
        JsonObject data = new JsonObject();
        data.addProperty("success", true);
        data.addProperty("errorCode", "S0000");
        data.add("msgData", msgData);
        answer.addProperty("apiResultCode", "A1000");
        answer.addProperty("apiErrorMsg", "");
        answer.addProperty("apiResultData", data.toString());
        return answer;
    }

    private static String digest(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(URLEncoder.encode(text, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md5);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
