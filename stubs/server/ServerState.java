// Stand-in for the app's backend: the in-memory data the stand-in server answers from, seeded from server/seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The seed's lists and objects (changed in place by the endpoints), the signed-in sessions and the
 * uploaded avatars. Keys starting with "_" are the server's own and are never answered.
 */
final class ServerState {

    static final long TOKEN_TTL_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private final JsonObject seed;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    final Map<Long, byte[]> avatars = new HashMap<>();

    private ServerState(JsonObject seed) {
        this.seed = seed;
    }

    /** A fresh state from the class path resource server/seed.json. */
    static ServerState load() {
        return new ServerState(read("server/seed.json"));
    }

    /** Adds the top-level entries of another seed file (an area's own data) to the state. */
    void include(String resource) {
        for (Map.Entry<String, JsonElement> entry : read(resource).entrySet()) {
            seed.add(entry.getKey(), entry.getValue());
        }
    }

    private static JsonObject read(String resource) {
        InputStream in = ServerState.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException(resource + " is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject seed() {
        return seed;
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    JsonElement value(String name) {
        return seed.get(name);
    }

    /** The account that signs in with this phone: its own, or (_login) one that has bound none to the service. */
    JsonObject accountByPhone(String phone) {
        for (JsonElement account : list("accounts")) {
            JsonObject fields = account.getAsJsonObject();
            if (phone.equals((fields.has("_login") ? fields.get("_login") : fields.get("phone")).getAsString())) {
                return fields;
            }
        }
        return null;
    }

    private JsonObject accountByUid(long uid) {
        for (JsonElement account : list("accounts")) {
            if (account.getAsJsonObject().get("uid").getAsLong() == uid) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts a session for the account and returns its new random token. */
    String signIn(long uid) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), new Session(uid, System.currentTimeMillis() + TOKEN_TTL_MILLIS));
        return token.toString();
    }

    /** The account signed in with this token, or null for an unknown or expired token. */
    JsonObject accountForToken(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return accountByUid(session.uid);
    }

    /** A deep copy of the element without the server's own "_" keys, at every level. */
    static JsonElement publicCopy(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(publicCopy(item));
            }
            return copy;
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    copy.add(entry.getKey(), publicCopy(entry.getValue()));
                }
            }
            return copy;
        }
        return element;
    }

    private static final class Session {
        final long uid;
        final long expiresAt;

        Session(long uid, long expiresAt) {
            this.uid = uid;
            this.expiresAt = expiresAt;
        }
    }
}
