// Stand-in for the app's backend: the feedback module's FAQs (categories, lists, answers and their likes, related questions, new-user guides, search and hot words), banners, topics and choices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FeedbackFaqEndpoints {
    private static final int PAGE_SIZE = 20;
    private static final int HOT_WORDS = 6;

    private FeedbackFaqEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/feedback_faq.json");
        // the FAQ categories are the feedback's: the top ones, each with the ones under it
        server.on("GET", "/v4/faq/categories", r -> {
            JsonArray categories = new JsonArray();
            for (JsonElement element : state.list("fck_categories")) {
                JsonObject category = element.getAsJsonObject();
                if (category.get("parentId").getAsInt() == 0) {
                    JsonObject top = category.deepCopy();
                    top.add("children", childrenOf(state, category.get("categoryId").getAsInt()));
                    categories.add(top);
                }
            }
            return categories;
        });
        // a category's FAQs; without one, the FAQs of a kind of question (type: 1 question,
        // 2 suggestion, 3 consultation), most read first
        server.on("GET", "/v4/faq/list", r -> {
            int categoryId = r.intParam("category_id");
            int type = r.intParam("type");
            JsonArray found = new JsonArray();
            for (JsonObject faq : faqs(state)) {
                if (categoryId > 0 ? faq.get("categoryId").getAsInt() == categoryId
                        : faq.get("questionType").getAsInt() == type) {
                    found.add(faq);
                }
            }
            return StandInServer.page(categoryId > 0 ? found : mostRead(found), r.intParam("page"), PAGE_SIZE);
        });
        // an answer is read: its counts, and whether this user has judged it already
        server.on("GET", "/v4/faq/detail", r -> {
            JsonObject faq = faq(state, r.intParam("faq_id"));
            faq.addProperty("views", faq.get("views").getAsInt() + 1);
            JsonObject detail = new JsonObject();
            detail.addProperty("type", faq.get("type").getAsInt());
            detail.addProperty("question", faq.get("title").getAsString());
            detail.addProperty("answer", faq.get("answer").getAsString());
            detail.addProperty("status", faq.get("status").getAsInt());
            JsonArray data = new JsonArray();
            data.add(detail);
            JsonObject extra = new JsonObject();
            extra.addProperty("likeNum", praiseCount(state, "faq", faq.get("faqId").getAsInt(), true));
            extra.addProperty("dislikeNum", praiseCount(state, "faq", faq.get("faqId").getAsInt(), false));
            extra.addProperty("praised", judged(server, r, "faq", faq.get("faqId").getAsInt()) ? 1 : 0);
            return StandInServer.withExtra(data, extra);
        });
        server.on("GET", "/v4/faq/related", r -> {
            JsonObject faq = faq(state, r.intParam("faq_id"));
            JsonArray related = new JsonArray();
            for (JsonObject other : faqs(state)) {
                if (other.get("categoryId").equals(faq.get("categoryId")) && !other.get("faqId").equals(faq.get("faqId"))) {
                    related.add(other);
                }
            }
            return related;
        });
        server.on("GET", "/v4/faq/guides", r -> {
            JsonArray guides = new JsonArray();
            for (JsonElement element : state.list("faq_guides")) {
                JsonObject guide = element.getAsJsonObject();
                JsonObject faq = faq(state, guide.get("faqId").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("itemId", guide.get("faqId").getAsInt());
                item.addProperty("title", faq.get("title").getAsString());
                item.addProperty("content", guide.get("content").getAsString());
                item.addProperty("imageUrl", guide.get("imageUrl").getAsString());
                item.addProperty("categoryName", faq.get("categoryName").getAsString());
                guides.add(item);
            }
            return guides;
        });
        server.on("GET", "/v4/faq/search", r -> found(state, r.required("keyword")));
        // the search box's: the FAQs found, as labels of type 1
        server.on("GET", "/v4/search", r -> labels(found(state, r.required("keyword")), Integer.MAX_VALUE));
        // hot words: the most read FAQs (type 1); other kinds have none here
        server.on("GET", "/v4/search/hotwords", r ->
                r.intParam("type") == 1 ? labels(mostRead(toArray(faqs(state))), HOT_WORDS) : new JsonArray());
        server.on("GET", "/v4/banner/detail", r -> {
            JsonObject banner = byId(state.list("faq_banners"), "bannerId", r.intParam("banner_id")).deepCopy();
            int id = banner.get("bannerId").getAsInt();
            banner.addProperty("praiseNum", praiseCount(state, "banner", id, true));
            banner.addProperty("criticizeNum", praiseCount(state, "banner", id, false));
            banner.addProperty("praised", judged(server, r, "banner", id));
            return one(banner);
        });
        server.on("GET", "/v4/topic/list", r -> StandInServer.page(state.list("faq_topics"), r.intParam("page"), PAGE_SIZE));
        server.on("GET", "/v4/topic/detail", r -> {
            JsonObject topic = byId(state.list("faq_topics"), "topicId", r.intParam("topic_id"));
            int id = topic.get("topicId").getAsInt();
            JsonObject head = new JsonObject();
            head.addProperty("topicId", id);
            head.addProperty("description", topic.get("description").getAsString());
            head.addProperty("imgUrl", topic.get("imgUrl").getAsString());
            head.addProperty("helpful", praiseCount(state, "topic", id, true));
            head.addProperty("helpless", praiseCount(state, "topic", id, false));
            head.addProperty("isClicked", judged(server, r, "topic", id) ? 1 : 0);
            head.addProperty("showClick", topic.get("showClick").getAsInt());
            return one(head);
        });
        server.on("GET", "/v4/topic/faqs", r -> {
            JsonObject topic = byId(state.list("faq_topics"), "topicId", r.intParam("topic_id"));
            JsonArray listed = new JsonArray();
            for (JsonElement id : topic.getAsJsonArray("faqIds")) {
                listed.add(faq(state, id.getAsInt()));
            }
            return StandInServer.page(listed, r.intParam("page"), PAGE_SIZE);
        });
        server.on("GET", "/v4/choice/list", r -> StandInServer.page(state.list("faq_choices"), r.intParam("page"), PAGE_SIZE));
        server.on("GET", "/v4/choice/topics", r -> {
            JsonObject choice = byId(state.list("faq_choices"), "choiceId", r.intParam("choice_id"));
            JsonArray topics = new JsonArray();
            for (JsonElement id : choice.getAsJsonArray("topicIds")) {
                topics.add(byId(state.list("faq_topics"), "topicId", id.getAsInt()));
            }
            return topics;
        });
        for (String kind : new String[]{"faq", "topic", "banner"}) {
            server.on("POST", "/v4/" + kind + "/praise", r -> praise(server, r, kind));
        }
    }

    /**
     * A user's like (praise_type 0) or dislike (1, or 2 to 4: the reason it did not help) of a
     * page; each user judges a page once.
     */
    private static JsonElement praise(StandInServer server, StandInServer.Request r, String kind) {
        long uid = server.userOf(r).get("uid").getAsLong();
        int id = r.intParam("id");
        int type = r.intParam("praise_type");
        if (type < 0 || type > 4) {
            throw new StandInServer.ApiError(400, "评价类型无效");
        }
        if (kind.equals("faq")) {
            faq(server.state, id);
        } else {
            byId(server.state.list("faq_" + kind + "s"), kind + "Id", id);
        }
        if (judgedBy(server.state, kind, id, uid)) {
            throw new StandInServer.ApiError(409, "已经评价过了");
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("kind", kind);
        praise.addProperty("id", id);
        praise.addProperty("uid", uid);
        praise.addProperty("type", type);
        server.state.list("_faq_praises").add(praise);
        return new JsonObject();
    }

    /** The signed-in user of the request (none: false) has judged the page. */
    private static boolean judged(StandInServer server, StandInServer.Request r, String kind, int id) {
        JsonObject account = server.state.accountForToken(r.token());
        return account != null && judgedBy(server.state, kind, id, account.get("uid").getAsLong());
    }

    private static boolean judgedBy(ServerState state, String kind, int id, long uid) {
        for (JsonElement element : state.list("_faq_praises")) {
            JsonObject praise = element.getAsJsonObject();
            if (praise.get("kind").getAsString().equals(kind) && praise.get("id").getAsInt() == id
                    && praise.get("uid").getAsLong() == uid) {
                return true;
            }
        }
        return false;
    }

    private static int praiseCount(ServerState state, String kind, int id, boolean likes) {
        int count = 0;
        for (JsonElement element : state.list("_faq_praises")) {
            JsonObject praise = element.getAsJsonObject();
            if (praise.get("kind").getAsString().equals(kind) && praise.get("id").getAsInt() == id
                    && (praise.get("type").getAsInt() == 0) == likes) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every answered FAQ: those of the feedback's seed, joined to their answers, then the FAQ
     * area's own (the state's records, so that a read counts).
     */
    private static List<JsonObject> faqs(ServerState state) {
        List<JsonObject> faqs = new ArrayList<>();
        for (JsonElement element : state.list("faq_answers")) {
            JsonObject answer = element.getAsJsonObject();
            for (JsonElement faq : state.list("fck_faqs")) {
                if (faq.getAsJsonObject().get("faqId").equals(answer.get("faqId"))) {
                    faq.getAsJsonObject().entrySet().forEach(field -> answer.add(field.getKey(), field.getValue()));
                    faqs.add(answer);
                }
            }
        }
        for (JsonElement faq : state.list("faqs")) {
            faqs.add(faq.getAsJsonObject());
        }
        return faqs;
    }

    private static JsonObject faq(ServerState state, int faqId) {
        for (JsonObject faq : faqs(state)) {
            if (faq.get("faqId").getAsInt() == faqId) {
                return faq;
            }
        }
        throw new StandInServer.ApiError(404, "问题不存在");
    }

    /** The FAQs whose questions hold the keyword (letters of either case). */
    private static JsonArray found(ServerState state, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonObject faq : faqs(state)) {
            if (faq.get("title").getAsString().toLowerCase().contains(keyword.trim().toLowerCase())) {
                found.add(faq);
            }
        }
        return found;
    }

    private static JsonArray mostRead(JsonArray faqs) {
        List<JsonElement> sorted = new ArrayList<>();
        faqs.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get("views").getAsInt() - a.getAsJsonObject().get("views").getAsInt());
        return toArray(sorted);
    }

    private static JsonArray toArray(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** FAQs as search labels (the FAQ's id and question, type 1), at most max. */
    private static JsonArray labels(JsonArray faqs, int max) {
        JsonArray labels = new JsonArray();
        for (int i = 0; i < faqs.size() && i < max; i++) {
            JsonObject faq = faqs.get(i).getAsJsonObject();
            JsonObject label = new JsonObject();
            label.addProperty("labelId", faq.get("faqId").getAsInt());
            label.addProperty("labelName", faq.get("title").getAsString());
            label.addProperty("title", faq.get("title").getAsString());
            label.addProperty("type", 1);
            labels.add(label);
        }
        return labels;
    }

    private static JsonArray childrenOf(ServerState state, int categoryId) {
        JsonArray children = new JsonArray();
        for (JsonElement category : state.list("fck_categories")) {
            if (category.getAsJsonObject().get("parentId").getAsInt() == categoryId) {
                children.add(category);
            }
        }
        return children;
    }

    private static JsonObject byId(JsonArray items, String key, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(404, "内容不存在");
    }

    private static JsonArray one(JsonObject item) {
        JsonArray data = new JsonArray();
        data.add(item);
        return data;
    }
}
