// Stand-in for the app's backend: the update server (the newest version of an app, and its package file).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

final class UpdateEndpoints {

    /** The host of the package links; the host setting sends the app's requests for it to this server. */
    static final String HOST = "https://update.vendor.example";

    private UpdateEndpoints() {
    }

    static void register(StandInServer server) {
        server.state.include("server/update.json");
        server.on("GET", "/update/check", r -> check(server, r));
        server.onFile("/update/package", r -> packageBytes(release(server, r.required("package"), r.intParam("version_code"))));
    }

    /**
     * update/check?package=&version_code=: the newest release the server holds for the package, and
     * whether it is newer than the version sent; with the size and MD5 of its package file and its link.
     */
    private static JsonElement check(StandInServer server, StandInServer.Request r) {
        String packageName = r.required("package");
        int installed = r.intParam("version_code");
        JsonObject newest = null;
        for (JsonElement element : server.state.list("update_releases")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("package").getAsString().equals(packageName) && (newest == null || code(release) > code(newest))) {
                newest = release;
            }
        }
        if (newest == null) {
            throw new StandInServer.ApiError(404, "没有该应用的版本");
        }
        boolean newer = code(newest) > installed;
        byte[] bytes = packageBytes(newest);
        JsonObject answer = new JsonObject();
        answer.addProperty("exists_update", newer);
        answer.addProperty("need_update", newer && newest.get("mandatory").getAsBoolean());
        answer.addProperty("version_name", newest.get("version_name").getAsString());
        answer.addProperty("description", newest.get("description").getAsString());
        answer.addProperty("size", bytes.length);
        answer.addProperty("digest", md5(bytes));
        answer.addProperty("url", HOST + "/update/package?package=" + packageName + "&version_code=" + code(newest));
        return answer;
    }

    private static JsonObject release(StandInServer server, String packageName, int versionCode) {
        for (JsonElement element : server.state.list("update_releases")) {
            JsonObject release = element.getAsJsonObject();
            if (release.get("package").getAsString().equals(packageName) && code(release) == versionCode) {
                return release;
            }
        }
        throw new StandInServer.ApiError(404, "没有该版本");
    }

    private static int code(JsonObject release) {
        return release.get("version_code").getAsInt();
    }

    /** The package file: _size bytes from a generator seeded with the package and version code. */
    private static byte[] packageBytes(JsonObject release) {
        byte[] bytes = new byte[release.get("_size").getAsInt()];
        new Random((release.get("package").getAsString() + ":" + code(release)).hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
