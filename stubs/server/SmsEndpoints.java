// Stand-in for the app's backend: SMS verification codes (sms/code) and their check by the forms that send a captcha.
package server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * The code last sent to each phone is kept in the state's "_sms_codes" object (phone -> code), where
 * the endpoints that take a captcha check it; no text message leaves the machine.
 */
final class SmsEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SmsEndpoints() {
    }

    static void register(StandInServer server) {
        server.on("POST", "/sms/code", r -> {
            String mobile = r.required("mobile").trim();
            if (!mobile.matches("1\\d{10}")) {
                throw new StandInServer.ApiError(400, "手机号格式错误");
            }
            codes(server).addProperty(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return JsonNull.INSTANCE;
        });
    }

    /** A captcha is good once: it must be the code last sent to the phone, which it then uses up. */
    static void check(StandInServer server, String mobile, String captcha) {
        verify(server, mobile, captcha);
        codes(server).remove(mobile);
    }

    /** The captcha must be the code last sent to the phone, which stays good (a look-up asks again with it). */
    static void verify(StandInServer server, String mobile, String captcha) {
        JsonObject codes = codes(server);
        if (mobile == null || captcha == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(captcha.trim())) {
            throw new StandInServer.ApiError(400, "验证码错误");
        }
    }

    private static JsonObject codes(StandInServer server) {
        JsonObject seed = server.state.seed();
        if (!seed.has("_sms_codes")) {
            seed.add("_sms_codes", new JsonObject());
        }
        return seed.getAsJsonObject("_sms_codes");
    }
}
