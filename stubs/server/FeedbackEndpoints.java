// Stand-in for the app's backend: the feedback module's server (categories and their search, a category's FAQs, labels, quick issues, sending feedback and its pictures and logs, my feedback, a feedback's thread: replies, evaluation, deletion, read).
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
        server.on("GET", "/v4/qa/categories", r -> categories(state, null));
        server.on("GET", "/v4/qa/categories/search", r -> categories(state, r.required("keyword")));
        server.on("GET", "/v4/qa/faqs", r -> {
            int categoryId = r.intParam("category_id");
            JsonArray faqs = new JsonArray();
            for (JsonElement faq : state.list("fck_faqs")) {
                if (faq.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                    faqs.add(faq);
                }
            }
            return faqs;
        });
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
            question.add("_replies", new JsonArray());
            question.addProperty("_eva", 0);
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
        server.on("GET", "/v4/qa/detail", r -> {
            JsonObject question = questionOf(server, r);
            JsonArray messages = new JsonArray();
            JsonObject asked = new JsonObject();
            asked.addProperty("isQuestioner", 1);
            asked.addProperty("content", question.get("content").getAsString());
            asked.addProperty("createTime", question.get("createTime").getAsLong());
            asked.add("imgUrl", question.getAsJsonArray("_images"));
            messages.add(asked);
            messages.addAll(question.getAsJsonArray("_replies"));
            boolean answered = answered(question);
            JsonObject extra = new JsonObject();
            extra.addProperty("categoryName", question.get("categoryName").getAsString());
            extra.addProperty("eva", answered && question.get("_eva").getAsInt() == 0 ? 1 : 0);
            extra.addProperty("reply", answered ? 1 : 0);
            extra.addProperty("evaSel", question.get("_eva").getAsInt());
            return StandInServer.withExtra(messages, extra);
        });
        server.on("POST", "/v4/qa/reply", r -> {
            JsonObject question = questionOf(server, r);
            if (!answered(question)) {
                throw new StandInServer.ApiError(403, "客服回复后才能继续回复");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("isQuestioner", 1);
            reply.addProperty("content", r.required("content"));
            reply.addProperty("createTime", System.currentTimeMillis() / 1000);
            JsonArray pictures = new JsonArray();
            for (int i = 0; i < 4; i++) {
                if (r.files.containsKey("image" + i)) {
                    pictures.add("https://img.cs-api.example/feedback/q" + question.get("qid").getAsInt() + "_"
                            + question.getAsJsonArray("_replies").size() + "_" + i + ".png");
                }
            }
            reply.add("imgUrl", pictures);
            question.getAsJsonArray("_replies").add(reply);
            JsonObject stored = new JsonObject();
            stored.addProperty("qaId", question.get("qid").getAsInt());
            JsonArray data = new JsonArray();
            data.add(stored);
            return data;
        });
        server.on("POST", "/v4/qa/delete", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            int id = r.intParam("id");
            JsonArray questions = state.list("fck_questions");
            for (int i = 0; i < questions.size(); i++) {
                JsonObject question = questions.get(i).getAsJsonObject();
                if (question.get("qid").getAsInt() == id && question.get("_uid").getAsLong() == uid) {
                    questions.remove(i);
                    return new JsonObject();
                }
            }
            throw new StandInServer.ApiError(404, "反馈不存在");
        });
        server.on("POST", "/v4/qa/evaluate", r -> {
            JsonObject question = questionOf(server, r);
            int result = r.intParam("result");
            if (result < 1 || result > 3 || !answered(question)) {
                throw new StandInServer.ApiError(400, "无法评价");
            }
            question.addProperty("_eva", result);
            question.addProperty("_evaReason", r.param("reason"));
            return new JsonObject();
        });
        server.on("POST", "/v4/qa/read", r -> {
            questionOf(server, r).addProperty("dot", 0);
            return new JsonObject();
        });
        server.on("POST", "/v4/qa/newImg", r -> attach(server, r, "_images"));
        server.on("POST", "/v4/qa/newLog", r -> attach(server, r, "_logs"));
    }

    /**
     * The categories, each with the number of its FAQs and quick issues; with a keyword, only the
     * categories without categories under them whose names hold it.
     */
    private static JsonArray categories(ServerState state, String keyword) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : state.list("fck_categories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            int id = category.get("categoryId").getAsInt();
            if (keyword != null && (!category.get("name").getAsString().contains(keyword) || hasChildren(state, id))) {
                continue;
            }
            category.addProperty("relatedFaqNum", countOf(state.list("fck_faqs"), id));
            category.addProperty("relatedQuickNum", countOf(state.list("fck_quicks"), id));
            answer.add(category);
        }
        return answer;
    }

    private static boolean hasChildren(ServerState state, int categoryId) {
        for (JsonElement category : state.list("fck_categories")) {
            if (category.getAsJsonObject().get("parentId").getAsInt() == categoryId) {
                return true;
            }
        }
        return false;
    }

    private static int countOf(JsonArray items, int categoryId) {
        int count = 0;
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                count++;
            }
        }
        return count;
    }

    /** The signed-in user's question named by question_id. */
    private static JsonObject questionOf(StandInServer server, StandInServer.Request r) {
        long uid = server.userOf(r).get("uid").getAsLong();
        int questionId = r.intParam("question_id");
        for (JsonElement element : server.state.list("fck_questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("qid").getAsInt() == questionId && question.get("_uid").getAsLong() == uid) {
                return question;
            }
        }
        throw new StandInServer.ApiError(404, "反馈不存在");
    }

    /** Support has answered (a reply not from the user). */
    private static boolean answered(JsonObject question) {
        for (JsonElement reply : question.getAsJsonArray("_replies")) {
            if (reply.getAsJsonObject().get("isQuestioner").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the uploaded file (part "file") with the user's question, a picture as the address it is
     * shown at, a log as its size; answers how many it has.
     */
    private static JsonElement attach(StandInServer server, StandInServer.Request r, String kind) {
        JsonObject question = questionOf(server, r);
        byte[] file = r.files.get("file");
        if (file == null) {
            throw new StandInServer.ApiError(400, "缺少文件");
        }
        JsonArray kept = question.getAsJsonArray(kind);
        if (kind.equals("_images")) {
            kept.add("https://img.cs-api.example/feedback/q" + question.get("qid").getAsInt() + "_" + kept.size() + ".png");
        } else {
            kept.add(file.length);
        }
        JsonObject count = new JsonObject();
        count.addProperty("count", kept.size());
        return count;
    }
}
