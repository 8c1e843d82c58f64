// Stand-in for the app's backend: the oldest screens' home (banners, icons), consulting questions and home-repair areas.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class OlderEndpoints {

    private static final String NOT_COVERED = "您所在的城市不支持上门快修";

    private OlderEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/older.json");
        server.on("GET", "/api/mCare/ship/index", r -> home(state));
        server.on("GET", "/api/mCare/container/list", r -> questions(state.list("older_questions"), r));
        server.on("GET", "/api/mCare/container/list/search", r -> questions(matching(state.list("older_questions"), r.required("keyword")), r));
        server.on("POST", "/repair_service/check_area", r -> checkArea(state, r));
    }

    private static JsonObject home(ServerState state) {
        JsonObject home = new JsonObject();
        home.add("banner", module(state.list("older_banners"), false));
        home.add("icon", module(state.list("older_icons"), false));
        return home;
    }

    private static JsonObject module(JsonArray components, boolean hasMorePage) {
        JsonObject module = new JsonObject();
        module.add("components", components);
        module.addProperty("hasMorePage", hasMorePage);
        return module;
    }

    /** One page of the questions; hasMorePage when a question lies past it. */
    private static JsonObject questions(JsonArray questions, StandInServer.Request r) {
        int page = r.intParam("page");
        int limit = r.intParam("limit");
        return module(StandInServer.page(questions, page, limit), questions.size() > page * limit);
    }

    private static JsonArray matching(JsonArray questions, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement q : questions) {
            JsonObject question = q.getAsJsonObject();
            if (question.get("title").getAsString().contains(keyword) || question.get("description").getAsString().contains(keyword)) {
                found.add(question);
            }
        }
        return found;
    }

    /** Home repair (apply_code 3) is offered in the cities the state lists; elsewhere the check fails. */
    private static JsonObject checkArea(ServerState state, StandInServer.Request r) {
        String province = r.required("province");
        String city = r.required("city");
        for (JsonElement a : state.list("older_home_repair_areas")) {
            JsonObject area = a.getAsJsonObject();
            if (province.equals(area.get("province").getAsString()) && city.equals(area.get("city").getAsString())) {
                JsonArray codes = area.getAsJsonArray("apply_codes");
                if (codes.contains(new JsonPrimitive(r.required("apply_code")))) {
                    JsonObject answer = new JsonObject();
                    answer.add("apply_codes", codes);
                    answer.add("exprience_no", area.get("exprience_no"));
                    return answer;
                }
            }
        }
        throw new StandInServer.ApiError(300, NOT_COVERED);
    }
}
