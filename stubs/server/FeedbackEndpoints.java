// Stand-in for the app's backend: the feedback module's server (categories, labels, quick issues, sending feedback and its pictures and logs, my feedback).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedbackEndpoints {
    private static final int PAGE_SIZE = 20;

    private FeedbackEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/feedback.json");
        server.on("GET", "/v4/qa/categories", r -> state.list("fck_categories"));
        server.on("GET", "/v4/qa/labels", r -> state.list("fck_labels"));
        server.on("GET", "/v4/qa/quicks", r -> {
            int categoryId = r.intParam("category_id");
            JsonArray quicks = new JsonArray();
            for (JsonElement quick : state.list("fck_quicks")) {
                if (quick.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                    quicks.add(quick);
                }
            }
            return quicks;
        });
        server.on("POST", "/v4/qa/new", r -> {
            JsonObject account = server.userOf(r);
            String content = r.required("content");
            JsonArray questions = state.list("fck_questions");
            JsonObject question = new JsonObject();
            question.addProperty("qid", questions.size() + 1);
            question.addProperty("_uid", account.get("uid").getAsLong());
            question.addProperty("categoryId", r.intParam("category_id"));
            question.addProperty("categoryName", r.param("title"));
            question.addProperty("title", r.param("title"));
            question.addProperty("content", content);
            question.addProperty("_contact", r.param("contact"));
            question.addProperty("createTime", System.currentTimeMillis() / 1000);
            question.addProperty("replyState", 0);
            question.addProperty("answerState", 0);
            question.addProperty("multiReply", 0);
            question.addProperty("dot", 0);
            question.add("_images", new JsonArray());
            question.add("_logs", new JsonArray());
            questions.add(question);
            JsonObject stored = new JsonObject();
            stored.addProperty("qaId", question.get("qid").getAsInt());
            JsonArray data = new JsonArray();
            data.add(stored);
            return data;
        });
        server.on("GET", "/v4/qa/mylist", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonArray mine = new JsonArray();
            JsonArray questions = state.list("fck_questions");
            for (int i = questions.size() - 1; i >= 0; i--) {
                if (questions.get(i).getAsJsonObject().get("_uid").getAsLong() == uid) {
                    mine.add(questions.get(i));
                }
            }
            return StandInServer.page(mine, r.intParam("page"), PAGE_SIZE);
        });
        server.on("POST", "/v4/qa/newImg", r -> attach(server, r, "_images"));
        server.on("POST", "/v4/qa/newLog", r -> attach(server, r, "_logs"));
    }

    /** Keeps the uploaded file (part "file") with the user's question; answers how many it has. */
    private static JsonElement attach(StandInServer server, StandInServer.Request r, String kind) {
        long uid = server.userOf(r).get("uid").getAsLong();
        int questionId = r.intParam("question_id");
        byte[] file = r.files.get("file");
        if (file == null) {
            throw new StandInServer.ApiError(400, "缺少文件");
        }
        for (JsonElement element : server.state.list("fck_questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("qid").getAsInt() == questionId && question.get("_uid").getAsLong() == uid) {
                question.getAsJsonArray(kind).add(file.length);
                JsonObject count = new JsonObject();
                count.addProperty("count", question.getAsJsonArray(kind).size());
                return count;
            }
        }
        throw new StandInServer.ApiError(404, "反馈不存在");
    }
}
