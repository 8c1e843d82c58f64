// Stand-in for the app's backend: repair booking (texts, types, faults, insurance, V-codes, service centres' days, parts prices) and the repair orders it creates.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * A created order is added to the state's "repair_orders" in the shape the order screens read,
 * newest last; repair-apply/list answers the signed-in user's orders, newest first.
 */
final class RepairEndpoints {

    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT_YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The address fields of a form, rec_* or send_*; the first five are needed. */
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("username", "tel", "province", "city", "address", "county", "town", "area_code");

    private RepairEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/repair.json");
        server.on("GET", "/repair-apply/repair-text", r -> {
            JsonElement text = state.object("repair_texts").get(r.intParam("apply_code")
                    + (StandInServer.isEmpty(r.param("apply_sign")) ? "" : "_" + r.param("apply_sign")));
            return text == null ? new JsonPrimitive("") : text;
        });
        server.on("GET", "/repair-service/repair-type", r -> {
            DeviceEndpoints.device(server, r.param("sn"));
            return repairTypes(state, r.intParam("apply_code"));
        });
        server.on("GET", "/repair_fault/get_list", r -> state.list("repair_faults"));
        server.on("GET", "/fault/list", r -> state.list("onsite_faults"));
        server.on("GET", "/insurance/service-status", r -> insurance(server, r.param("sn")));
        server.on("GET", "/repair-apply/insure-type", r -> {
            DeviceEndpoints.device(server, r.param("curSn"));
            JsonArray insurances = insurances(state, r.param("curSn"));
            if (insurances.size() == 0) {
                throw new StandInServer.ApiError(10080, "该设备没有有效的碎屏保障，可使用寄送快修");
            }
            return insurances;
        });
        server.on("GET", "/vcode/need-vcode", r -> {
            JsonObject result = new JsonObject();
            result.addProperty("isNeedVcode", needsVCode(server, r.param("sn")) ? 1 : 0);
            return result;
        });
        server.on("GET", "/vcode/user-vcode", r -> {
            server.userOf(r);
            return ofDevice(state.list("vcodes"), DeviceEndpoints.device(server, r.param("sn")));
        });
        server.on("GET", "/vcode-group/list", r -> {
            String model = DeviceEndpoints.device(server, r.param("sn")).get("_model").getAsString();
            JsonArray result = new JsonArray();
            for (JsonElement group : state.list("vcode_groups")) {
                JsonArray models = group.getAsJsonObject().getAsJsonArray("_models");
                if (models.size() == 0 || models.contains(new JsonPrimitive(model))) {
                    result.add(group);
                }
            }
            return result;
        });
        server.on("GET", "/service_site/reservetime", r -> reserveTimes(state, site(state, r.required("eid"))));
        server.on("GET", "/metter-price/get-cat", r -> state.list("mobile_cats"));
        server.on("POST", "/metter-price/get-metter", r -> {
            String cat = r.required("mobile_cat");
            JsonArray result = new JsonArray();
            for (JsonElement material : state.list("materials")) {
                if (cat.equals(material.getAsJsonObject().get("_cat").getAsString())) {
                    result.add(material);
                }
            }
            return result;
        });
        server.on("GET", "/metter-price/metter-text", r -> state.value("materials_notice"));
        server.on("POST", "/repair-apply/create", r -> create(server, r));
        // day > 0: the orders of the last days only; limit > 0: at most that many
        server.on("POST", "/repair-apply/list", r -> {
            String uid = server.userOf(r).get("uid").getAsString();
            int day = r.intParam("day");
            int limit = r.intParam("limit");
            long since = System.currentTimeMillis() / 1000 - day * 86400L;
            JsonArray result = new JsonArray();
            JsonArray orders = state.list("repair_orders");
            for (int i = orders.size() - 1; i >= 0 && (limit <= 0 || result.size() < limit); i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (uid.equals(order.get("flyme_uid").getAsString()) && (day <= 0 || order.get("addtime").getAsLong() >= since)) {
                    result.add(order);
                }
            }
            return result;
        });
    }

    private static JsonArray repairTypes(ServerState state, int applyCode) {
        JsonArray result = new JsonArray();
        for (JsonElement type : state.list("repair_types")) {
            if (type.getAsJsonObject().getAsJsonArray("_apply").contains(new JsonPrimitive(applyCode))) {
                result.add(type);
            }
        }
        return result;
    }

    /** The items of a list (insurances, V-codes) that belong to the device. */
    private static JsonArray ofDevice(JsonArray items, JsonObject device) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("_sn").equals(device.get("sn"))) {
                result.add(item);
            }
        }
        return result;
    }

    /** The device's insurances that have not expired. */
    private static JsonArray insurances(ServerState state, String sn) {
        JsonArray result = new JsonArray();
        for (JsonElement insurance : state.list("insurances")) {
            JsonObject i = insurance.getAsJsonObject();
            if (i.get("_sn").getAsString().equals(sn.trim())
                    && !LocalDate.parse(i.get("_expire").getAsString()).isBefore(LocalDate.now())) {
                result.add(i);
            }
        }
        return result;
    }

    private static JsonElement insurance(StandInServer server, String sn) {
        JsonObject device = DeviceEndpoints.device(server, sn);
        StringBuilder detail = new StringBuilder();
        for (JsonElement insurance : insurances(server.state, sn)) {
            JsonObject i = insurance.getAsJsonObject();
            detail.append(detail.length() == 0 ? "" : "；").append(i.get("name").getAsString())
                    .append("，有效期至 ").append(i.get("_expire").getAsString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", device.get("name").getAsString() + (detail.length() == 0 ? " 暂无保障服务" : " 保障服务生效中"));
        result.addProperty("detail", detail.length() == 0 ? "可购买碎屏保、延长保修，维修更安心" : detail.toString());
        return result;
    }

    /** A device needs a V-code once its on-site orders without one, cancelled ones aside, reach the free visits. */
    private static boolean needsVCode(StandInServer server, String sn) {
        String deviceSn = DeviceEndpoints.device(server, sn).get("sn").getAsString();
        int free = 0;
        for (JsonElement order : server.state.list("repair_orders")) {
            JsonObject o = order.getAsJsonObject();
            if (new JsonPrimitive("3").equals(o.get("apply_code")) && deviceSn.equals(o.get("sn").getAsString()) && !OrderEndpoints.cancelled(o)
                    && (o.get("vcode") == null || o.get("vcode").getAsString().isEmpty())) {
                free++;
            }
        }
        return free >= server.state.value("_free_onsite_visits").getAsInt();
    }

    private static JsonObject site(ServerState state, String id) {
        for (JsonElement site : state.list("sites")) {
            if (site.getAsJsonObject().get("id").getAsString().equals(id)) {
                return site.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(400, "服务中心不存在");
    }

    /** The days from tomorrow, each with status 0 once the centre's bookings that day (cancelled ones aside) reach its capacity. */
    private static JsonArray reserveTimes(ServerState state, JsonObject site) {
        JsonObject reservation = state.object("_reservation");
        JsonArray buckets = new JsonArray();
        for (JsonElement time : reservation.getAsJsonArray("timebuckets")) {
            JsonObject bucket = new JsonObject();
            bucket.add("time", time);
            buckets.add(bucket);
        }
        JsonArray days = new JsonArray();
        for (int i = 1; i <= reservation.get("days").getAsInt(); i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            JsonObject d = new JsonObject();
            d.addProperty("ymd", day.format(YMD));
            d.addProperty("status", bookings(state, site, day) >= reservation.get("capacity").getAsInt() ? 0 : 1);
            d.add("timebuckets", buckets);
            days.add(d);
        }
        return days;
    }

    private static int bookings(ServerState state, JsonObject site, LocalDate day) {
        int count = 0;
        for (JsonElement order : state.list("repair_orders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.has("outlet") && o.getAsJsonObject("outlet").get("eid").equals(site.get("id"))
                    && new JsonPrimitive(day.format(COMPACT_YMD)).equals(o.get("appoint_date")) && !OrderEndpoints.cancelled(o)) {
                count++;
            }
        }
        return count;
    }

    /**
     * repair-apply/create in all its forms (apply_code 1 send-in, 2 in-store, 3 on-site; apply_sign 2
     * a screen-break claim with ID photos): the fields each form needs are checked, the captcha sent
     * to the mobile is used up, and the order is stored.
     */
    private static JsonElement create(StandInServer server, StandInServer.Request r) {
        ServerState state = server.state;
        JsonObject user = server.userOf(r);
        int applyCode = r.intParam("apply_code");
        JsonObject device = DeviceEndpoints.device(server, r.param("sn"));
        String repairCode = r.required("repair_code");
        JsonObject type = null;
        for (JsonElement t : repairTypes(state, applyCode)) {
            if (t.getAsJsonObject().get("code").getAsString().equals(repairCode)) {
                type = t.getAsJsonObject();
            }
        }
        if (type == null) {
            throw new StandInServer.ApiError(400, "维修类型无效");
        }
        String fault = r.required("fault");
        boolean screenBreak = "2".equals(r.param("apply_sign"));
        LocalDateTime now = LocalDateTime.now();
        JsonArray orders = state.list("repair_orders");
        String repairNo = "RA" + now.format(COMPACT_YMD) + String.format("%04d", orders.size() + 1);

        JsonObject order = new JsonObject();
        JsonObject express = new JsonObject();
        if (applyCode == 1) {
            int isTake = r.intParam("is_take");
            express.addProperty("is_take", isTake);
            address(r, "rec_", express);
            if (isTake == 1) {
                address(r, "send_", express);
            }
            if (screenBreak) {
                JsonArray held = insurances(state, device.get("sn").getAsString());
                for (String id : r.required("insure").split(",")) {
                    boolean found = false;
                    for (JsonElement insurance : held) {
                        found |= insurance.getAsJsonObject().get("id").getAsString().equals(id);
                    }
                    if (!found) {
                        throw new StandInServer.ApiError(10080, "该设备没有有效的碎屏保障，可使用寄送快修");
                    }
                }
                if (!r.files.containsKey("brokenFrontIdCard") || !r.files.containsKey("brokenBackIdCard")) {
                    throw new StandInServer.ApiError(400, "请上传身份证正反面照片");
                }
                order.addProperty("apply_sign", "2");
                order.addProperty("insure", r.param("insure"));
                order.addProperty("_id_name", r.required("brokenClientName"));
                order.addProperty("_id_card", r.required("brokenIdCard"));
                order.addProperty("_id_phone", r.required("brokenClientPhone"));
                order.addProperty("_id_photo_bytes", r.files.get("brokenFrontIdCard").length + r.files.get("brokenBackIdCard").length);
            }
        } else if (applyCode == 2) {
            JsonObject site = site(state, r.required("eid"));
            String date = r.required("appoint_date");
            JsonObject day = null;
            for (JsonElement d : reserveTimes(state, site)) {
                if (d.getAsJsonObject().get("ymd").getAsString().replace("-", "").equals(date)) {
                    day = d.getAsJsonObject();
                }
            }
            if (day == null) {
                throw new StandInServer.ApiError(400, "预约日期无效");
            }
            if (day.get("status").getAsInt() == 0) {
                throw new StandInServer.ApiError(400, "当天已约满，请重新选择");
            }
            JsonObject bucket = new JsonObject();
            bucket.addProperty("time", r.required("appoint_timebuckets"));
            if (!day.getAsJsonArray("timebuckets").contains(bucket)) {
                throw new StandInServer.ApiError(400, "预约时间无效");
            }
            JsonObject outlet = new JsonObject();
            outlet.add("eid", site.get("id"));
            outlet.add("name", site.get("name"));
            order.add("outlet", outlet);
            order.add("outlets_code", site.get("agencyNo"));
            order.addProperty("province", r.required("province"));
            order.addProperty("city", r.required("city"));
            order.addProperty("appoint_date", date);
            order.addProperty("appoint_timebuckets", bucket.get("time").getAsString());
        } else if (applyCode == 3) {
            express.addProperty("is_take", 1);
            address(r, "send_", express);
            String vcode = r.param("vcode") == null ? "" : r.param("vcode").trim();
            if (vcode.isEmpty() && needsVCode(server, device.get("sn").getAsString())) {
                throw new StandInServer.ApiError(400, "当前需使用 V 码下单");
            }
            if (!vcode.isEmpty()) {
                JsonObject code = null;
                for (JsonElement c : ofDevice(state.list("vcodes"), device)) {
                    if (c.getAsJsonObject().get("code").getAsString().equals(vcode)) {
                        code = c.getAsJsonObject();
                    }
                }
                if (code == null || code.get("status").getAsInt() != 0) {
                    throw new StandInServer.ApiError(400, "V 码不可用");
                }
                code.addProperty("status", 2);
            }
            order.addProperty("vcode", vcode);
            order.addProperty("_fault_ids", r.required("fault_ids"));
            order.addProperty("_is_guarantee", r.intParam("is_guarantee"));
        } else {
            throw new StandInServer.ApiError(400, "参数 apply_code 无效");
        }
        // checked last, so that a refused form leaves the code for the corrected one
        SmsEndpoints.check(server, r.required("mobile"), r.required("captcha"));

        order.addProperty("id", String.valueOf(orders.size() + 1));
        order.addProperty("repair_no", repairNo);
        order.addProperty("apply_code", String.valueOf(applyCode));
        order.add("sn", device.get("sn"));
        order.addProperty("mobile", r.param("mobile"));
        order.addProperty("username", r.required("username"));
        order.addProperty("fault", fault);
        order.addProperty("fault_remark", r.param("fault_remark") == null ? "" : r.param("fault_remark"));
        order.addProperty("repair_code", repairCode);
        order.addProperty("status", "1");
        order.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        order.addProperty("updatetime", String.valueOf(System.currentTimeMillis() / 1000));
        order.add("mobile_name", device.get("name"));
        order.add("mobile_image", device.get("img"));
        order.addProperty("flyme_uid", user.get("uid").getAsString());
        order.add("flyme_username", user.get("name"));
        order.addProperty("source", r.param("source"));
        order.addProperty("can_evalute", false);
        order.addProperty("pay_button", 0);
        if (express.size() > 0) {
            express.addProperty("repair_no", repairNo);
            order.add("express", express);
        }
        JsonArray statusList = new JsonArray();
        statusList.add(status("已提交", "您的" + type.get("name").getAsString() + "申请已提交", 1, now.format(TIME)));
        statusList.add(status("待受理", "", 0, ""));
        order.add("statusList", statusList);
        orders.add(order);

        JsonObject result = new JsonObject();
        result.addProperty("repair_no", repairNo);
        return result;
    }

    private static void address(StandInServer.Request r, String prefix, JsonObject express) {
        for (int i = 0; i < ADDRESS_FIELDS.size(); i++) {
            String name = prefix + ADDRESS_FIELDS.get(i);
            express.addProperty(name, i < 5 ? r.required(name) : r.param(name));
        }
    }

    private static JsonObject status(String name, String tips, int status, String time) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("tips", tips);
        item.addProperty("status", status);
        item.addProperty("time", time);
        return item;
    }
}
