// Stand-in for the app's backend: the user's own pages (coupons, protection services, pay orders, push notice setting, product registration).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;

/**
 * A claimed coupon is kept in "coupons" with the uid of its owner; its state is worked out when it
 * is listed: used (1) once _used, expired (-2) after its expire_time, usable (0) otherwise.
 */
final class UserEndpoints {

    static final int ALREADY_CLAIMED = 12106;

    private UserEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/user.json");
        server.on("GET", "/repair-coupon/care-conf", r -> {
            JsonArray open = new JsonArray();
            for (JsonElement conf : state.list("coupon_confs")) {
                if (!expired(conf.getAsJsonObject())) {
                    open.add(conf);
                }
            }
            return open;
        });
        server.on("GET", "/repair-coupon/care-allot", r -> claim(server, r));
        server.on("GET", "/repair-coupon/care-list", r -> {
            int status = r.intParam("status");
            return owned(state.list("coupons"), server.userOf(r), c -> status(c) == status);
        });
        server.on("GET", "/care/broken-list", r -> owned(state.list("brokens"), server.userOf(r), b -> true));
        // status 0: all, 1: unpaid, 2: paid, 3: refunded
        server.on("GET", "/client/payment", r -> {
            int status = r.intParam("status");
            return owned(state.list("pay_orders"), server.userOf(r),
                    o -> status == 0 || o.get("_status").getAsInt() == status);
        });
        // a device of the maker's records, not yet anyone's, becomes the user's
        server.on("GET", "/product/register", r -> {
            JsonObject account = server.userOf(r);
            JsonObject device = DeviceEndpoints.device(server, r.param("sn"));
            r.required("imei");
            long owner = device.get("_owner").getAsLong();
            if (owner != 0) {
                throw new StandInServer.ApiError(400, owner == account.get("uid").getAsLong() ? "该设备已注册" : "该设备已被其他账号注册");
            }
            device.add("_owner", account.get("uid"));
            return JsonNull.INSTANCE;
        });
        server.on("POST", "/client/set-notice", r -> {
            JsonObject account = server.userOf(r);
            int notice = r.intParam("notice");
            if (notice != 0 && notice != 1) {
                throw new StandInServer.ApiError(400, "参数错误");
            }
            account.addProperty("notice", notice);
            return new JsonPrimitive(String.valueOf(notice));
        });
    }

    /**
     * conf_id: a coupon of that offer for the user, once; without a bound phone only with a captcha,
     * the code last sent by SMS to the phone the user gives.
     */
    private static JsonElement claim(StandInServer server, StandInServer.Request r) {
        JsonObject account = server.userOf(r);
        int confId = r.intParam("conf_id");
        JsonObject conf = null;
        for (JsonElement c : server.state.list("coupon_confs")) {
            if (c.getAsJsonObject().get("id").getAsInt() == confId && !expired(c.getAsJsonObject())) {
                conf = c.getAsJsonObject();
            }
        }
        if (conf == null) {
            throw new StandInServer.ApiError(400, "优惠券不存在或已结束");
        }
        String captcha = r.param("captcha");
        if (!StandInServer.isEmpty(captcha)) {
            SmsEndpoints.check(server, phoneOfCode(server.state, captcha.trim()), captcha);
        } else if (StandInServer.isEmpty(account.has("phone") ? account.get("phone").getAsString() : null)) {
            throw new StandInServer.ApiError(400, "请先绑定手机号");
        }
        JsonArray coupons = server.state.list("coupons");
        for (JsonElement c : coupons) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("_uid").equals(account.get("uid")) && coupon.get("_conf").getAsInt() == confId) {
                throw new StandInServer.ApiError(ALREADY_CLAIMED, "您已领取过该优惠券");
            }
        }
        JsonObject coupon = conf.deepCopy();
        coupon.addProperty("id", coupons.size() + 1);
        coupon.addProperty("code", String.format("MC%02d%08d", confId, coupons.size() + 1));
        coupon.add("_uid", account.get("uid"));
        coupon.addProperty("_conf", confId);
        coupon.addProperty("_used", false);
        coupons.add(coupon);
        return JsonNull.INSTANCE;
    }

    /** The phone the code was sent to (the request names none), or null. */
    private static String phoneOfCode(ServerState state, String captcha) {
        JsonObject codes = state.seed().getAsJsonObject("_sms_codes");
        for (String phone : codes == null ? java.util.Collections.<String>emptySet() : codes.keySet()) {
            if (codes.get(phone).getAsString().equals(captcha)) {
                return phone;
            }
        }
        return null;
    }

    private static int status(JsonObject coupon) {
        if (coupon.get("_used").getAsBoolean()) {
            return 1;
        }
        return expired(coupon) ? -2 : 0;
    }

    private static boolean expired(JsonObject item) {
        return LocalDate.parse(item.get("expire_time").getAsString()).isBefore(LocalDate.now());
    }

    private static JsonArray owned(JsonArray items, JsonObject account, java.util.function.Predicate<JsonObject> keep) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (o.get("_uid").equals(account.get("uid")) && keep.test(o)) {
                result.add(o);
            }
        }
        return result;
    }
}
