// Stand-in for the app's backend: call-back appointments (free slots, booking, records, cancelling) and the remote-assistance app's download.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ServiceEndpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DAYS = {"明天", "后天"};
    private static final String WEEKDAYS = "一二三四五六日";
    static final int PENDING = 1;
    static final int CANCELLED = 4;

    private ServiceEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/service.json");
        server.on("GET", "/question/type", r -> state.list("question_types"));
        server.on("GET", "/appointment/date", r -> days(state));
        server.on("POST", "/appointment/save", r -> book(state, server.userOf(r), r));
        server.on("POST", "/appointment/list", r -> records(state, server.userOf(r), r.intParam("limit")));
        server.on("POST", "/appointment/cancel", r -> cancel(state, server.userOf(r), r.required("no")));
        server.onFile("/download/remote.apk", r -> remoteApk());
    }

    /** Tomorrow and the day after, each hour with its :00 and :30 slots; a slot someone holds has status 0. */
    private static JsonArray days(ServerState state) {
        JsonArray days = new JsonArray();
        for (int d = 0; d < DAYS.length; d++) {
            LocalDate date = LocalDate.now().plusDays(d + 1);
            JsonObject day = new JsonObject();
            day.addProperty("name", DAYS[d] + "（周" + WEEKDAYS.charAt(date.getDayOfWeek().getValue() - 1) + "）");
            JsonArray hours = new JsonArray();
            for (JsonElement hour : state.list("_appointment_hours")) {
                JsonObject time = new JsonObject();
                time.addProperty("hour", hour.getAsInt());
                JsonArray minutes = new JsonArray();
                for (int minute : new int[]{0, 30}) {
                    String datetime = date.atTime(hour.getAsInt(), minute).format(TIME);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("datetime", datetime);
                    slot.addProperty("status", held(state, datetime) == null ? 1 : 0);
                    minutes.add(slot);
                }
                time.add("min", minutes);
                hours.add(time);
            }
            day.add("time", hours);
            days.add(day);
        }
        return days;
    }

    private static JsonObject held(ServerState state, String datetime) {
        for (JsonElement a : state.list("appointments")) {
            JsonObject appointment = a.getAsJsonObject();
            if (appointment.get("status").getAsInt() == PENDING && datetime.equals(appointment.get("appoint_time").getAsString())) {
                return appointment;
            }
        }
        return null;
    }

    /** Books one free slot of the ones offered (appointTime "yyyy-MM-dd HH:mm"); answers the new appointment's number. */
    private static JsonElement book(ServerState state, JsonObject user, StandInServer.Request r) {
        String mobile = r.required("mobile");
        String name = r.required("name");
        String provinceId = r.required("provinceId");
        String cityId = r.required("cityId");
        int questionType = r.intParam("questionType");
        String question = r.required("question");
        String datetime = r.required("appointTime") + ":00";
        String typeName = null;
        for (JsonElement t : state.list("question_types")) {
            if (t.getAsJsonObject().get("qtid").getAsInt() == questionType) {
                typeName = t.getAsJsonObject().get("name").getAsString();
            }
        }
        if (typeName == null) {
            throw new StandInServer.ApiError(400, "问题类型无效");
        }
        if (!offered(state, datetime)) {
            throw new StandInServer.ApiError(400, "预约时间无效");
        }
        if (held(state, datetime) != null) {
            throw new StandInServer.ApiError(400, "该时间段已被预约，请重新选择");
        }
        JsonArray appointments = state.list("appointments");
        String no = "AP" + (100001 + appointments.size());
        JsonObject appointment = new JsonObject();
        appointment.addProperty("_uid", user.get("uid").getAsLong());
        appointment.addProperty("_province_id", provinceId);
        appointment.addProperty("_city_id", cityId);
        appointment.addProperty("no", no);
        appointment.addProperty("name", name);
        appointment.addProperty("mobile", mobile);
        appointment.addProperty("question", question);
        appointment.addProperty("question_type", typeName);
        appointment.addProperty("appoint_time", datetime);
        appointment.addProperty("status", PENDING);
        appointments.add(appointment);
        return new com.google.gson.JsonPrimitive(no);
    }

    private static boolean offered(ServerState state, String datetime) {
        for (JsonElement day : days(state)) {
            for (JsonElement hour : day.getAsJsonObject().getAsJsonArray("time")) {
                for (JsonElement slot : hour.getAsJsonObject().getAsJsonArray("min")) {
                    if (datetime.equals(slot.getAsJsonObject().get("datetime").getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The user's appointments, the newest first, at most limit of them. */
    private static JsonArray records(ServerState state, JsonObject user, int limit) {
        JsonArray mine = new JsonArray();
        JsonArray all = state.list("appointments");
        for (int i = all.size() - 1; i >= 0 && mine.size() < limit; i--) {
            if (all.get(i).getAsJsonObject().get("_uid").getAsLong() == user.get("uid").getAsLong()) {
                mine.add(all.get(i));
            }
        }
        return mine;
    }

    /** Cancels the user's pending appointment of that number, which frees its slot. */
    private static JsonElement cancel(ServerState state, JsonObject user, String no) {
        for (JsonElement a : state.list("appointments")) {
            JsonObject appointment = a.getAsJsonObject();
            if (no.equals(appointment.get("no").getAsString())
                    && appointment.get("_uid").getAsLong() == user.get("uid").getAsLong()) {
                if (appointment.get("status").getAsInt() != PENDING) {
                    throw new StandInServer.ApiError(400, "该预约已不能撤销");
                }
                appointment.addProperty("status", CANCELLED);
                return JsonNull.INSTANCE;
            }
        }
        throw new StandInServer.ApiError(404, "预约不存在");
    }

    /** The remote-assistance app: a zip of a manifest and 256 KiB of fixed pseudo-random code. */
    static byte[] remoteApk() {
        // The package only looks like an app: the manifest is plain text and classes.dex holds
        // seeded random bytes. A real installable APK has a binary manifest, valid dex code and a
        // signature, so Android would not install this one.
        byte[] code = new byte[256 * 1024];
        new Random(20240101L).nextBytes(code);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "AndroidManifest.xml", "<manifest package=\"com.meizu.remotecooperation\" android:versionCode=\"1\"/>".getBytes());
            entry(zip, "classes.dex", code);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(content);
    }
}
