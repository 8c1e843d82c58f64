// Stand-in for the app's backend (cs-api.example): a small loopback HTTP server answering the app's API from in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every answer is the app's envelope {"status":200,"message":"ok","data":...}; a failed check answers
 * another status with a message (10019 for a missing, unknown or expired token). Parameters are read
 * from the query and from a form or multipart body alike. Requests run one at a time on the server's
 * dispatcher thread, so the state needs no locking.
 */
public final class StandInServer {

    static final int TOKEN_FAILED = 10019;
    static final String TOKEN_FAILED_MESSAGE = "用户信息校验失败，请重新登录";
    private static final double EARTH_RADIUS_METERS = 6371000;
    /** The host of the pictures that the seed names, and where this server serves them. */
    private static final String PICTURE_HOST = "https://img.cs-api.example/";
    private static final String PICTURES = "/img/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, FileEndpoint> files = new HashMap<>();
    final ServerState state = ServerState.load();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);

        on("POST", "/account/login", this::accountLogin);
        on("POST", "/login-sdk/no-info", this::loginNoInfo);
        on("GET", "/client/info", r -> userInfo(userOf(r), r.token()));
        on("POST", "/me", this::updateMe);
        on("POST", "/banner", this::banners);
        on("GET", "/member/care-nav", this::careNav);
        on("GET", "/active/feedback-lock", r -> state.value("feedback_lock"));
        on("GET", "/active/remote-params", this::remoteParams);
        on("GET", "/active/recommend", this::recommends);
        on("GET", "/active/version", r -> {
            r.intParam("version");
            return state.object("version");
        });
        on("GET", "/active/service", this::services);
        on("GET", "/msg/cate", r -> categories(state.list("message_categories"), false));
        on("GET", "/msg/index-cate", r -> categories(state.list("message_categories"), true));
        on("GET", "/msg", this::messages);
        on("GET", "/care/app-index-recommend", r -> state.object("shop"));
        on("GET", "/video/list", this::videos);
        on("GET", "/video/cate", r -> state.list("video_categories"));
        on("GET", "/video/like", this::likeVideo);
        on("GET", "/video/gather-list", r -> page(state.list("gathers"), r.intParam("page"), r.intParam("limit")));
        on("GET", "/service_site/nearSite", r -> nearest(state.list("sites"), r));
        on("GET", "/store/nearStore", r -> nearest(state.list("stores"), r));
        // Each area's endpoints: a class of this package with a static register(StandInServer), which
        // may add its own seed file with state.include("server/<area>.json").
        UpdateEndpoints.register(this);
        ServiceEndpoints.register(this);
        ContentEndpoints.register(this);
        StoreEndpoints.register(this);
        FeedbackEndpoints.register(this);
        OlderEndpoints.register(this);
        SmsEndpoints.register(this);
        AddressEndpoints.register(this);
        DeviceEndpoints.register(this);
        RepairEndpoints.register(this);
        PaymentEndpoints.register(this);
        OrderEndpoints.register(this);
        FeedbackHelpEndpoints.register(this);
        FeedbackFaqEndpoints.register(this);
        UserEndpoints.register(this);
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The server's data (the seed as the endpoints have changed it); a test may change it to set up its case. */
    public JsonObject data() {
        return state.seed();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ---- account ----

    private JsonElement accountLogin(Request r) {
        String phone = r.required("phone");
        String password = r.required("password");
        JsonObject account = state.accountByPhone(phone);
        if (account == null || !password.equals(account.get("_password").getAsString())) {
            throw new ApiError(401, "手机号或密码错误");
        }
        long uid = account.get("uid").getAsLong();
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.addProperty("token", state.signIn(uid));
        return data;
    }

    private JsonElement loginNoInfo(Request r) {
        String uid = r.required("flyme_uid");
        String token = r.required("access_token");
        JsonObject account = state.accountForToken(token);
        if (account == null || !uid.equals(account.get("uid").getAsString())) {
            throw new ApiError(TOKEN_FAILED, TOKEN_FAILED_MESSAGE);
        }
        return userInfo(account, token);
    }

    /** The signed-in account of the request's token; a flyme_uid sent with it must be that account's. */
    JsonObject userOf(Request r) {
        JsonObject account = state.accountForToken(r.token());
        String uid = r.param("flyme_uid");
        if (account == null || (uid != null && !uid.equals(account.get("uid").getAsString()))) {
            throw new ApiError(TOKEN_FAILED, TOKEN_FAILED_MESSAGE);
        }
        return account;
    }

    private static JsonObject userInfo(JsonObject account, String token) {
        JsonObject info = account.deepCopy();
        info.addProperty("accessToken", token);
        return info;
    }

    /** Form fields name, gender, dob (empty ones leave the value as it is) or a multipart avatar_file. */
    private JsonElement updateMe(Request r) {
        JsonObject account = userOf(r);
        if (!isEmpty(r.param("name"))) {
            account.addProperty("name", r.param("name"));
        }
        if (!isEmpty(r.param("gender"))) {
            account.addProperty("gender", r.intParam("gender"));
        }
        if (!isEmpty(r.param("dob"))) {
            account.addProperty("birthday", r.param("dob"));
        }
        if (r.avatar != null) {
            long uid = account.get("uid").getAsLong();
            state.avatars.put(uid, r.avatar);
            account.addProperty("avatar", url() + "/avatar/" + uid + ".jpg");
        }
        return userInfo(account, r.token());
    }

    // ---- home tabs ----

    private JsonElement banners(Request r) {
        int type = r.intParam("type");
        int cat = r.intParam("cat");
        JsonArray result = new JsonArray();
        for (JsonElement banner : state.list("banners")) {
            JsonObject b = banner.getAsJsonObject();
            if (b.get("_type").getAsInt() == type && b.get("_cat").getAsInt() == cat) {
                result.add(b);
            }
        }
        return result;
    }

    /** indexShow=1 keeps the entries shown on the home tab. */
    private JsonElement careNav(Request r) {
        boolean indexOnly = "1".equals(r.param("indexShow"));
        JsonArray result = new JsonArray();
        for (JsonElement care : state.list("cares")) {
            if (!indexOnly || care.getAsJsonObject().get("_indexShow").getAsInt() == 1) {
                result.add(care);
            }
        }
        return result;
    }

    /** remote_active_model is "1" for the device models the seed lists, "0" otherwise. */
    private JsonElement remoteParams(Request r) {
        JsonObject params = state.object("remote_params").deepCopy();
        boolean supported = r.param("device_code") != null
                && params.getAsJsonArray("_models").contains(new JsonPrimitive(r.param("device_code")));
        JsonObject model = new JsonObject();
        model.addProperty("skey", "remote_active_model");
        model.addProperty("svalue", supported ? "1" : "0");
        model.addProperty("sexplain", "本机型是否支持远程协助");
        params.add("remote_active_model", model);
        return params;
    }

    /** Entries whose _devices / _cities are empty or hold the request's device_code / city. */
    private JsonElement recommends(Request r) {
        JsonArray result = new JsonArray();
        for (JsonElement recommend : state.list("recommends")) {
            JsonObject item = recommend.getAsJsonObject();
            if (matches(item.getAsJsonArray("_devices"), r.param("device_code"))
                    && matches(item.getAsJsonArray("_cities"), r.param("city"))) {
                result.add(item);
            }
        }
        return result;
    }

    private static boolean matches(JsonArray allowed, String value) {
        return allowed.size() == 0 || (value != null && allowed.contains(new JsonPrimitive(value)));
    }

    /** The "more services" sections; an entry with _vip is listed only for users of that vip level or above. */
    private JsonElement services(Request r) {
        int vip = userOf(r).get("vip").getAsInt();
        JsonArray result = new JsonArray();
        for (JsonElement section : state.list("services")) {
            JsonArray values = new JsonArray();
            for (JsonElement value : section.getAsJsonObject().getAsJsonArray("value")) {
                JsonElement minVip = value.getAsJsonObject().get("_vip");
                if (minVip == null || minVip.getAsInt() <= vip) {
                    values.add(value);
                }
            }
            if (values.size() > 0) {
                JsonObject copy = new JsonObject();
                copy.add("title", section.getAsJsonObject().get("title"));
                copy.add("value", values);
                result.add(copy);
            }
        }
        return result;
    }

    private static JsonElement categories(JsonArray categories, boolean indexOnly) {
        JsonArray result = new JsonArray();
        for (JsonElement category : categories) {
            if (!indexOnly || category.getAsJsonObject().get("_index").getAsBoolean()) {
                result.add(category);
            }
        }
        return result;
    }

    /** msg?type=&p=&size= [&cate=]: one page of the messages of that type (and category). */
    private JsonElement messages(Request r) {
        int type = r.intParam("type");
        int page = r.intParam("p");
        int size = r.intParam("size");
        String cate = r.param("cate") == null ? null : String.valueOf(r.intParam("cate"));
        JsonArray matching = new JsonArray();
        for (JsonElement message : state.list("messages")) {
            JsonObject m = message.getAsJsonObject();
            if (m.get("_type").getAsInt() == type && (cate == null || cate.equals(m.get("cate").getAsString()))) {
                matching.add(m);
            }
        }
        return page(matching, page, size);
    }

    /** video/list?page=&limit= [&cate=]: one page of the videos (of that category). */
    private JsonElement videos(Request r) {
        int page = r.intParam("page");
        int limit = r.intParam("limit");
        String cate = r.param("cate") == null ? null : String.valueOf(r.intParam("cate"));
        JsonArray matching = new JsonArray();
        for (JsonElement video : state.list("videos")) {
            if (cate == null || cate.equals(video.getAsJsonObject().get("cate").getAsString())) {
                matching.add(video);
            }
        }
        return page(matching, page, limit);
    }

    /** video/like?id= adds a like, with cancel=1 it takes one back; answers the new count. */
    private JsonElement likeVideo(Request r) {
        int id = r.intParam("id");
        boolean cancel = "1".equals(r.param("cancel"));
        for (JsonElement video : state.list("videos")) {
            JsonObject v = video.getAsJsonObject();
            if (v.get("id").getAsInt() == id) {
                int likes = Math.max(0, Integer.parseInt(v.get("like").getAsString()) + (cancel ? -1 : 1));
                v.addProperty("like", String.valueOf(likes));
                return new JsonPrimitive(String.valueOf(likes));
            }
        }
        throw new ApiError(400, "视频不存在");
    }

    /**
     * service_site/nearSite and store/nearStore: ?city=&lat=&lng=&number= — the places of that city
     * (all when city is empty), with distance in meters from lat/lng, nearest first, at most number.
     */
    JsonElement nearest(JsonArray places, Request r) {
        double lat = r.doubleParam("lat");
        double lng = r.doubleParam("lng");
        String city = r.param("city");
        int number = r.param("number") == null ? Integer.MAX_VALUE : r.intParam("number");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement place : places) {
            JsonObject p = place.getAsJsonObject();
            if (isEmpty(city) || sameCity(city, p.get("city").getAsString())) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("distance", (double) Math.round(distance(lat, lng,
                        p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble())));
                found.add(copy);
            }
        }
        found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        JsonArray result = new JsonArray();
        for (int i = 0; i < found.size() && i < number; i++) {
            result.add(found.get(i));
        }
        return result;
    }

    /** "珠海" and "珠海市" name the same city. */
    static boolean sameCity(String a, String b) {
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }

    /** Page numbers start at 1; a page past the end is empty. */
    static JsonArray page(JsonArray items, int page, int size) {
        if (page < 1 || size < 1) {
            throw new ApiError(400, "分页参数无效");
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < items.size() && i < page * size; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- HTTP ----

    interface Endpoint {
        JsonElement answer(Request request);
    }

    /** A path ending in "/{id}" answers every path under it; the id comes as the query's id. */
    void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** A file answered as its bytes to a GET, or to a POST (another service's own answer); as a page when its path ends in .html; a failed check answers the envelope with status 404. */
    interface FileEndpoint {
        byte[] bytes(Request request);
    }

    void onFile(String path, FileEndpoint endpoint) {
        files.put(path, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/avatar/")) {
                serveAvatar(exchange, path);
                return;
            }
            if (method.equals("GET") && path.startsWith(PICTURES)) {
                servePicture(exchange, path);
                return;
            }
            if (files.containsKey(path)) {
                try {
                    sendBytes(exchange, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", files.get(path).bytes(new Request(exchange)));
                } catch (ApiError e) {
                    send(exchange, 404, envelope(e.status, e.getMessage(), JsonNull.INSTANCE));
                }
                return;
            }
            Endpoint endpoint = endpoints.get(method + " " + path);
            if (endpoint == null) {
                endpoint = endpoints.get(method + " " + path.substring(0, path.lastIndexOf('/') + 1) + "{id}");
            }
            if (endpoint == null) {
                boolean otherMethod = endpoints.containsKey("GET " + path) || endpoints.containsKey("POST " + path);
                send(exchange, otherMethod ? 405 : 404, envelope(otherMethod ? 405 : 404,
                        otherMethod ? "method not allowed" : "not found", JsonNull.INSTANCE));
                return;
            }
            JsonObject body;
            try {
                JsonElement answer = endpoint.answer(new Request(exchange));
                boolean withExtra = answer instanceof JsonObject && ((JsonObject) answer).has(EXTRA);
                body = envelope(200, "ok", ServerState.publicCopy(withExtra ? ((JsonObject) answer).get(DATA) : answer));
                if (withExtra) {
                    body.add("extra", ServerState.publicCopy(((JsonObject) answer).get(EXTRA)));
                }
            } catch (ApiError e) {
                body = envelope(e.status, e.getMessage(), JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = envelope(500, "server error: " + e, JsonNull.INSTANCE);
            }
            send(exchange, 200, body);
        } finally {
            exchange.close();
        }
    }

    private void serveAvatar(HttpExchange exchange, String path) throws IOException {
        byte[] image = null;
        try {
            image = state.avatars.get(Long.parseLong(path.substring("/avatar/".length()).replace(".jpg", "")));
        } catch (NumberFormatException ignored) {
            // not an avatar of ours
        }
        if (image == null) {
            send(exchange, 404, envelope(404, "not found", JsonNull.INSTANCE));
            return;
        }
        sendBytes(exchange, "image/jpeg", image);
    }

    private static void sendBytes(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final String DATA = "_data";
    private static final String EXTRA = "_extra";

    /** An answer whose envelope also carries an "extra" object (the feedback server's). */
    static JsonObject withExtra(JsonElement data, JsonObject extra) {
        JsonObject answer = new JsonObject();
        answer.add(DATA, data);
        answer.add(EXTRA, extra);
        return answer;
    }

    /** A picture the answers name: a small PNG of one colour, chosen from its path. */
    private static void servePicture(HttpExchange exchange, String path) throws IOException {
        // Every GET under /img/ answers 200 with a picture drawn from its path, whether or not the
        // seed names that path. An image host serving real files would answer 404 for one it does
        // not have.
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() * 0x9E3779B1 >>> 8) / (float) (1 << 24), 0.5f, 0.85f));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        sendBytes(exchange, "image/png", png.toByteArray());
    }

    private static JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("code", status); // the feedback server's name for it
        envelope.addProperty("message", message);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        return envelope;
    }

    /** The answer, its picture links pointing at this server. */
    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).replace(PICTURE_HOST, url() + PICTURES).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A failed check: answered as the envelope's status and message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The query and form (or multipart text) parameters, the Authorization header and the uploaded files by part name. */
    static final class Request {
        private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

        private final Map<String, String> params = new HashMap<>();
        private final Headers headers;
        final Map<String, byte[]> files = new HashMap<>();
        byte[] avatar;

        Request(HttpExchange exchange) throws IOException {
            headers = exchange.getRequestHeaders();
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", ""));
            }
            avatar = files.get("avatar_file");
        }

        private void parseForm(String form) {
            if (isEmpty(form)) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** Text parts become parameters; file parts are kept as bytes by part name. */
        private void parseMultipart(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char, so file bytes survive the round trip.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String partHeaders = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = PART_NAME.matcher(partHeaders);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (partHeaders.contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String required(String name) {
            String value = params.get(name);
            if (isEmpty(value)) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return value;
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(required(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + name + " 无效");
            }
        }

        double doubleParam(String name) {
            try {
                return Double.parseDouble(required(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + name + " 无效");
            }
        }

        /** The access_token parameter, else the token of an "Authorization: Bearer" header. */
        String token() {
            String token = params.get("access_token");
            String authorization = headers.getFirst("Authorization");
            if (isEmpty(token) && authorization != null && authorization.startsWith("Bearer ")) {
                token = authorization.substring(7).trim();
            }
            return isEmpty(token) ? null : token;
        }
    }
}
