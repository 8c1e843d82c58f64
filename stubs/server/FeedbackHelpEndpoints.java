// Stand-in for the app's backend: the help community's server (channels, questions and their answers, threads and adoption, the user's questions and answers, the community user with level and medals, question pictures, store authentication pictures).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * A question lists its answers (_answers), each answer its thread of follow-ups (_thread); the
 * asker may adopt one answer (_adopted), which solves the question. A user's forbid level (1: may
 * not ask, 2: nor answer, 3: nor see) comes from the community user's _forbidLevel. Exp, level and
 * medals are counted from what the user asked, answered and had adopted. A question's shown state
 * (-3: its asker stopped looking for answers) is its _showState, 0 unless set.
 */
final class FeedbackHelpEndpoints {
    private static final int PAGE_SIZE = 20;
    private static final int SAME_QUESTION = 409;
    private static final int SENSITIVE = 10050;
    private static final long DAY = 24 * 60 * 60;
    /** A question of the user's with no answer for so long expires (the asker may edit it again). */
    private static final long EXPIRY = 30 * DAY;

    private FeedbackHelpEndpoints() {
    }

    static void register(StandInServer server) {
        ServerState state = server.state;
        state.include("server/feedback_help.json");
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement question : state.list("help_questions")) {
            dated(question.getAsJsonObject(), now);
            for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("_answers")) {
                dated(answer.getAsJsonObject(), now);
            }
        }

        server.on("GET", "/v1/channel/list", r -> channels(server, r));
        server.on("POST", "/v1/channel/sync", r -> {
            JsonObject user = user(server, server.userOf(r));
            JsonArray ids = new JsonArray();
            for (String id : r.required("channel_ids").split(",")) {
                channel(state, Integer.parseInt(id.trim()));
                ids.add(Integer.parseInt(id.trim()));
            }
            user.add("_channels", ids);
            return new JsonObject();
        });
        server.on("GET", "/v1/ask/list", r -> {
            JsonObject channel = channel(state, r.intParam("channel_id"));
            int type = channel.get("type").getAsInt();
            JsonArray listed = new JsonArray();
            for (JsonObject question : newestFirst(state)) {
                if (type == -1 || (type == 0 && question.get("categoryId").getAsInt() == channel.get("channelId").getAsInt())
                        || (type == 1 && channel.get("name").getAsString().equals(question.get("machine").getAsString()))) {
                    listed.add(title(state, question));
                }
            }
            return StandInServer.page(listed, r.intParam("page"), PAGE_SIZE);
        });
        server.on("GET", "/v1/ask/search", r -> {
            String keyword = r.required("keyword");
            JsonArray found = new JsonArray();
            for (JsonObject question : newestFirst(state)) {
                if (question.get("title").getAsString().contains(keyword) || question.get("content").getAsString().contains(keyword)) {
                    found.add(title(state, question));
                }
            }
            return found;
        });
        server.on("POST", "/v1/ask/new", r -> ask(server, r));
        server.on("GET", "/v1/help/show", r -> show(server, r));
        server.on("GET", "/v1/answer/list", r -> {
            JsonObject question = question(state, r.intParam("ask_id"));
            JsonArray answers = new JsonArray();
            for (JsonElement element : question.getAsJsonArray("_answers")) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject shown = new JsonObject();
                shown.addProperty("answerId", answer.get("answerId").getAsInt());
                shown.addProperty("askId", question.get("askId").getAsInt());
                shown.addProperty("content", answer.get("content").getAsString());
                shown.addProperty("authorName", user(server, answer.get("_uid").getAsLong()).get("nickname").getAsString());
                shown.addProperty("createTime", answer.get("createTime").getAsLong());
                shown.addProperty("adopted", adopted(question) == answer.get("answerId").getAsInt() ? 1 : 0);
                answers.add(shown);
            }
            return StandInServer.page(answers, r.intParam("page"), PAGE_SIZE);
        });
        server.on("POST", "/v1/help/delete", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonObject question = question(state, r.intParam("ask_id"));
            if (r.param("type") != null) {
                // off the user's own records only
                user(server, uid).getAsJsonArray("_hidden").add(question.get("askId").getAsInt());
            } else if (question.get("_uid").getAsLong() == uid) {
                state.list("help_questions").remove(question);
            } else {
                throw new StandInServer.ApiError(403, "只能删除自己的问题");
            }
            return new JsonObject();
        });
        server.on("POST", "/v1/help/read", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonObject question = question(state, r.intParam("ask_id"));
            if (r.intParam("type") == 1 && question.get("_uid").getAsLong() == uid) {
                question.addProperty("_dot", 0);
            } else {
                JsonObject answer = answerBy(question, uid);
                if (answer != null) {
                    answer.addProperty("_dot", 0);
                }
            }
            return new JsonObject();
        });
        server.on("GET", "/v1/answer/more", r -> {
            JsonObject question = question(state, r.intParam("ask_id"));
            int answerId = r.intParam("answer_id");
            JsonObject answer = answerId == 0
                    ? (r.token() == null ? null : answerBy(question, server.userOf(r).get("uid").getAsLong()))
                    : answer(question, answerId);
            JsonArray thread = new JsonArray();
            if (answer != null) {
                JsonObject first = message(answer.get("answerId").getAsInt(), answer.get("content").getAsString(), answer.get("createTime").getAsLong());
                if (answer.has("_imageUrl")) {
                    first.add("imageUrl", answer.get("_imageUrl"));
                }
                thread.add(first);
                thread.addAll(answer.getAsJsonArray("_thread"));
            }
            return thread;
        });
        server.on("POST", "/v1/answer/new", r -> answer(server, r));
        server.on("POST", "/v1/answer/adopt", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonObject question = question(state, r.intParam("ask_id"));
            JsonObject answer = answer(question, r.intParam("answer_id"));
            if (question.get("_uid").getAsLong() != uid) {
                throw new StandInServer.ApiError(403, "只有提问者可以采纳");
            }
            if (adopted(question) != 0) {
                throw new StandInServer.ApiError(SAME_QUESTION, "已采纳过回答");
            }
            question.addProperty("_adopted", answer.get("answerId").getAsInt());
            answer.addProperty("_dot", 1);
            return new JsonObject();
        });
        server.on("GET", "/v1/help/mylist", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonArray mine = new JsonArray();
            for (JsonObject question : newestFirst(state)) {
                if (question.get("_uid").getAsLong() == uid && !hidden(server, uid, question)) {
                    JsonObject item = title(state, question);
                    item.addProperty("categoryId", question.get("categoryId").getAsInt());
                    item.addProperty("content", question.get("content").getAsString());
                    item.addProperty("status", adopted(question) != 0 ? 1 : 0);
                    item.addProperty("dot", question.get("_dot").getAsInt());
                    item.addProperty("expire", expired(question) ? 1 : 0);
                    mine.add(item);
                }
            }
            return StandInServer.page(mine, r.intParam("page"), PAGE_SIZE);
        });
        server.on("GET", "/v1/help/myanswerlist", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonArray mine = new JsonArray();
            for (JsonObject question : newestFirst(state)) {
                JsonObject answer = answerBy(question, uid);
                if (answer != null && !hidden(server, uid, question)) {
                    JsonObject item = title(state, question);
                    item.addProperty("categoryId", question.get("categoryId").getAsInt());
                    item.addProperty("content", answer.get("content").getAsString());
                    item.addProperty("status", adopted(question) == answer.get("answerId").getAsInt() ? 1 : 0);
                    item.addProperty("dot", answer.has("_dot") ? answer.get("_dot").getAsInt() : 0);
                    mine.add(item);
                }
            }
            return StandInServer.page(mine, r.intParam("page"), PAGE_SIZE);
        });
        server.on("GET", "/v1/user/show", r -> userShow(server, server.userOf(r)));
        server.on("GET", "/v1/user/medals", r -> {
            JsonObject counts = counts(state, server.userOf(r).get("uid").getAsLong());
            JsonArray medals = new JsonArray();
            for (JsonElement element : state.list("help_medals")) {
                JsonObject medal = element.getAsJsonObject().deepCopy();
                medal.addProperty("obtainState", counts.get(medal.get("_kind").getAsString()).getAsInt() >= medal.get("_count").getAsInt() ? 1 : 0);
                medals.add(medal);
            }
            return medals;
        });
        server.on("POST", "/v4/co-qa/newImg", r -> {
            long uid = server.userOf(r).get("uid").getAsLong();
            JsonObject question = question(state, r.intParam("question_id"));
            if (question.get("_uid").getAsLong() != uid || !r.files.containsKey("file")) {
                throw new StandInServer.ApiError(400, "无法添加图片");
            }
            JsonArray pictures = question.getAsJsonArray("imageThumbUrls");
            pictures.add("https://img.cs-api.example/help/q" + question.get("askId").getAsInt() + "_" + pictures.size() + ".png");
            JsonObject count = new JsonObject();
            count.addProperty("count", pictures.size());
            return count;
        });
        server.on("POST", "/v4/store/auth/upload", r -> {
            // verify_id is the token the store's page got from the app
            JsonObject account = server.state.accountForToken(r.required("verify_id"));
            if (account == null) {
                throw new StandInServer.ApiError(StandInServer.TOKEN_FAILED, StandInServer.TOKEN_FAILED_MESSAGE);
            }
            byte[] picture = r.files.get("file");
            if (picture == null || picture.length == 0) {
                throw new StandInServer.ApiError(400, "请上传门店照片");
            }
            JsonObject auth = new JsonObject();
            auth.addProperty("uid", account.get("uid").getAsLong());
            auth.addProperty("bytes", picture.length);
            state.list("_store_auths").add(auth);
            return new JsonObject();
        });
    }

    private static void dated(JsonObject item, long now) {
        if (!item.has("createTime")) {
            item.addProperty("createTime", now - item.get("_daysAgo").getAsLong() * DAY);
        }
    }

    /** Every channel; a signed-in user's synced channels first, in the user's order. */
    private static JsonElement channels(StandInServer server, StandInServer.Request r) {
        JsonArray all = server.state.list("help_channels");
        if (r.token() == null) {
            return all;
        }
        JsonArray ordered = new JsonArray();
        JsonObject user = user(server, server.userOf(r));
        if (user.has("_channels")) {
            for (JsonElement id : user.getAsJsonArray("_channels")) {
                ordered.add(channel(server.state, id.getAsInt()));
            }
        }
        for (JsonElement channel : all) {
            if (!ordered.contains(channel)) {
                ordered.add(channel);
            }
        }
        return ordered;
    }

    private static JsonObject channel(ServerState state, int channelId) {
        for (JsonElement channel : state.list("help_channels")) {
            if (channel.getAsJsonObject().get("channelId").getAsInt() == channelId) {
                return channel.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(400, "频道不存在");
    }

    private static JsonElement ask(StandInServer server, StandInServer.Request r) {
        ServerState state = server.state;
        long uid = server.userOf(r).get("uid").getAsLong();
        if (user(server, uid).get("_forbidLevel").getAsInt() >= 1) {
            throw new StandInServer.ApiError(403, "您已被禁止提问");
        }
        String title = r.required("title").trim();
        if (title.length() < 10) {
            throw new StandInServer.ApiError(400, "问题概述不能少于 10 个字");
        }
        int categoryId = r.intParam("category_id");
        categoryName(state, categoryId);
        JsonArray questions = state.list("help_questions");
        int asked = 0;
        int last = 0;
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject();
            last = Math.max(last, question.get("askId").getAsInt());
            if (question.get("_uid").getAsLong() == uid) {
                asked++;
                if (question.get("title").getAsString().equals(title)) {
                    throw new StandInServer.ApiError(SAME_QUESTION, "您已提过相同的问题");
                }
            }
        }
        JsonObject question = new JsonObject();
        question.addProperty("askId", last + 1);
        question.addProperty("_uid", uid);
        question.addProperty("categoryId", categoryId);
        question.addProperty("machine", r.param("machine") == null ? "" : r.param("machine"));
        question.addProperty("title", title);
        question.addProperty("content", r.param("content") == null ? "" : r.param("content").trim());
        question.addProperty("_contact", r.param("contact"));
        question.addProperty("createTime", System.currentTimeMillis() / 1000);
        question.addProperty("_dot", 0);
        question.add("_answers", new JsonArray());
        questions.add(question);
        JsonObject stored = new JsonObject();
        stored.addProperty("askId", last + 1);
        stored.addProperty("firstCommit", asked == 0 ? 1 : 0);
        JsonArray data = new JsonArray();
        data.add(stored);
        return data;
    }

    /** The question, and in extra what the user (signed in or not) may do with it. */
    private static JsonElement show(StandInServer server, StandInServer.Request r) {
        JsonObject question = question(server.state, r.intParam("ask_id"));
        long uid = r.token() == null ? 0 : server.userOf(r).get("uid").getAsLong();
        boolean sameOne = question.get("_uid").getAsLong() == uid;
        boolean replied = uid != 0 && answerBy(question, uid) != null;
        boolean solved = adopted(question) != 0;
        int answers = question.getAsJsonArray("_answers").size();
        JsonObject detail = new JsonObject();
        detail.addProperty("askId", question.get("askId").getAsInt());
        detail.addProperty("title", question.get("title").getAsString());
        detail.addProperty("content", question.get("content").getAsString());
        JsonObject author = user(server, question.get("_uid").getAsLong());
        detail.addProperty("authorName", author.get("nickname").getAsString());
        detail.addProperty("headUrl", author.get("headUrl").getAsString());
        detail.add("imageThumbUrls", question.getAsJsonArray("imageThumbUrls"));
        detail.addProperty("lastCreateTime", question.get("createTime").getAsLong());
        detail.addProperty("machine", question.get("machine").getAsString());
        detail.addProperty("answers", answers);
        detail.addProperty("showState", question.has("_showState") ? question.get("_showState").getAsInt() : 0);
        JsonArray data = new JsonArray();
        data.add(detail);
        JsonObject extra = new JsonObject();
        extra.addProperty("sameOne", sameOne ? 1 : 0);
        extra.addProperty("canAnswer", !sameOne && !solved ? 1 : 0);
        extra.addProperty("replied", replied ? 1 : 0);
        extra.addProperty("forbidLevel", uid == 0 ? 0 : user(server, uid).get("_forbidLevel").getAsInt());
        extra.addProperty("expired", expired(question) ? 1 : 0);
        extra.addProperty("answerClosed", 0);
        extra.addProperty("status", solved ? 1 : 0);
        extra.addProperty("askState", solved ? 1 : 0);
        extra.addProperty("fansAnswers", answers);
        return StandInServer.withExtra(data, extra);
    }

    /**
     * answer_id 0: the user's answer to the question (a new one, or added to the one the user
     * gave); else a follow-up in that answer's thread, from its asker or its author.
     */
    private static JsonElement answer(StandInServer server, StandInServer.Request r) {
        long uid = server.userOf(r).get("uid").getAsLong();
        if (user(server, uid).get("_forbidLevel").getAsInt() >= 2) {
            throw new StandInServer.ApiError(403, "您已被禁止回答");
        }
        JsonObject question = question(server.state, r.intParam("ask_id"));
        // a picture (part "image") may stand for the words
        byte[] picture = r.files.get("image");
        String content = picture != null && r.param("content") == null ? "" : r.required("content").trim();
        for (JsonElement word : server.state.list("_help_sensitive_words")) {
            if (content.contains(word.getAsString())) {
                throw new StandInServer.ApiError(SENSITIVE, "内容含有敏感词");
            }
        }
        if (adopted(question) != 0) {
            throw new StandInServer.ApiError(403, "问题已解决");
        }
        int answerId = r.intParam("answer_id");
        JsonObject answer = answerId == 0 ? answerBy(question, uid) : answer(question, answerId);
        long now = System.currentTimeMillis() / 1000;
        if (answer == null) {
            if (question.get("_uid").getAsLong() == uid) {
                throw new StandInServer.ApiError(403, "不能回答自己的问题");
            }
            int last = 0;
            for (JsonElement q : server.state.list("help_questions")) {
                for (JsonElement a : q.getAsJsonObject().getAsJsonArray("_answers")) {
                    last = Math.max(last, a.getAsJsonObject().get("answerId").getAsInt());
                }
            }
            answer = new JsonObject();
            answer.addProperty("answerId", last + 1);
            answer.addProperty("_uid", uid);
            answer.addProperty("content", content);
            answer.addProperty("createTime", now);
            if (picture != null) {
                answer.addProperty("_imageUrl", "https://img.cs-api.example/help/a" + (last + 1) + ".png");
            }
            answer.add("_thread", new JsonArray());
            question.getAsJsonArray("_answers").add(answer);
        } else if (uid != answer.get("_uid").getAsLong() && uid != question.get("_uid").getAsLong()) {
            throw new StandInServer.ApiError(403, "只有提问者和回答者可以追问");
        } else {
            JsonArray thread = answer.getAsJsonArray("_thread");
            int id = answer.get("answerId").getAsInt() * 1000 + thread.size() + 1;
            JsonObject message = message(id, content, now);
            if (picture != null) {
                message.addProperty("imageUrl", "https://img.cs-api.example/help/m" + id + ".png");
            }
            thread.add(message);
        }
        if (uid == question.get("_uid").getAsLong()) {
            answer.addProperty("_dot", 1);
        } else {
            question.addProperty("_dot", 1);
        }
        return new JsonObject();
    }

    private static JsonObject message(int id, String content, long createTime) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("content", content);
        message.addProperty("createTime", createTime);
        return message;
    }

    private static JsonElement userShow(StandInServer server, JsonObject account) {
        long uid = account.get("uid").getAsLong();
        JsonObject user = user(server, uid);
        JsonObject counts = counts(server.state, uid);
        int exp = user.get("_baseExp").getAsInt() + 5 * counts.get("asks").getAsInt()
                + 10 * counts.get("answers").getAsInt() + 30 * counts.get("adopted").getAsInt();
        JsonObject level = null;
        JsonObject next = null;
        for (JsonElement element : server.state.list("help_levels")) {
            if (element.getAsJsonObject().get("exp").getAsInt() <= exp) {
                level = element.getAsJsonObject();
            } else if (next == null) {
                next = element.getAsJsonObject();
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", uid);
        info.addProperty("nickname", user.get("nickname").getAsString());
        String phone = account.get("phone").getAsString();
        info.addProperty("flyme", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        info.addProperty("headUrl", user.get("headUrl").getAsString());
        info.addProperty("exp", exp);
        info.addProperty("credits", exp);
        info.addProperty("level", level.get("level").getAsInt());
        info.addProperty("levelName", level.get("levelName").getAsString());
        info.addProperty("curLevelExp", level.get("exp").getAsInt());
        info.addProperty("nextLevelExp", next == null ? exp : next.get("exp").getAsInt());
        info.addProperty("diffNextLevelExp", next == null ? 0 : next.get("exp").getAsInt() - exp);
        info.addProperty("bestAnswerCount", counts.get("adopted").getAsInt());
        JsonArray medalIcons = new JsonArray();
        for (JsonElement medal : server.state.list("help_medals")) {
            if (counts.get(medal.getAsJsonObject().get("_kind").getAsString()).getAsInt() >= medal.getAsJsonObject().get("_count").getAsInt()) {
                medalIcons.add(medal.getAsJsonObject().get("iconUrl"));
            }
        }
        info.add("miniMedalIconUrl", medalIcons);
        JsonArray data = new JsonArray();
        data.add(info);
        int questionDot = 0;
        int answerDot = 0;
        for (JsonElement element : server.state.list("help_questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("_uid").getAsLong() == uid) {
                questionDot = Math.max(questionDot, question.get("_dot").getAsInt());
            }
            JsonObject answer = answerBy(question, uid);
            if (answer != null && answer.has("_dot")) {
                answerDot = Math.max(answerDot, answer.get("_dot").getAsInt());
            }
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("questionDot", questionDot);
        extra.addProperty("answerDot", answerDot);
        extra.addProperty("commentDot", 0);
        extra.addProperty("innerTest", user.get("_innerTest").getAsInt());
        if (user.get("_innerTest").getAsInt() == 1) {
            // the testers' page, which takes the user's access_token appended
            extra.addProperty("innerUserUrl", "https://support.example/v4/co-innerTest/index?");
        }
        return StandInServer.withExtra(data, extra);
    }

    /** How many questions the user asked, answered and had an answer adopted in. */
    private static JsonObject counts(ServerState state, long uid) {
        int asks = 0;
        int answers = 0;
        int adopted = 0;
        for (JsonElement element : state.list("help_questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("_uid").getAsLong() == uid) {
                asks++;
            }
            JsonObject answer = answerBy(question, uid);
            if (answer != null) {
                answers++;
                if (adopted(question) == answer.get("answerId").getAsInt()) {
                    adopted++;
                }
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("asks", asks);
        counts.addProperty("answers", answers);
        counts.addProperty("adopted", adopted);
        return counts;
    }

    /** The community user of the account (one is made for an account new to the community). */
    private static JsonObject user(StandInServer server, JsonObject account) {
        return user(server, account.get("uid").getAsLong());
    }

    private static JsonObject user(StandInServer server, long uid) {
        for (JsonElement element : server.state.list("help_users")) {
            if (element.getAsJsonObject().get("uid").getAsLong() == uid) {
                JsonObject user = element.getAsJsonObject();
                if (!user.has("_hidden")) {
                    user.add("_hidden", new JsonArray());
                }
                return user;
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("nickname", "魅友" + uid);
        user.addProperty("headUrl", "https://img.cs-api.example/help/u" + uid + ".png");
        user.addProperty("_forbidLevel", 0);
        user.addProperty("_baseExp", 0);
        user.addProperty("_innerTest", 0);
        user.add("_hidden", new JsonArray());
        server.state.list("help_users").add(user);
        return user;
    }

    private static JsonObject question(ServerState state, int askId) {
        for (JsonElement element : state.list("help_questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("askId").getAsInt() == askId) {
                if (!question.has("imageThumbUrls")) {
                    question.add("imageThumbUrls", new JsonArray());
                }
                return question;
            }
        }
        throw new StandInServer.ApiError(404, "问题不存在或已删除");
    }

    private static JsonObject answer(JsonObject question, int answerId) {
        for (JsonElement answer : question.getAsJsonArray("_answers")) {
            if (answer.getAsJsonObject().get("answerId").getAsInt() == answerId) {
                return answer.getAsJsonObject();
            }
        }
        throw new StandInServer.ApiError(404, "回答不存在");
    }

    private static JsonObject answerBy(JsonObject question, long uid) {
        for (JsonElement answer : question.getAsJsonArray("_answers")) {
            if (answer.getAsJsonObject().get("_uid").getAsLong() == uid) {
                return answer.getAsJsonObject();
            }
        }
        return null;
    }

    private static int adopted(JsonObject question) {
        return question.has("_adopted") ? question.get("_adopted").getAsInt() : 0;
    }

    private static boolean expired(JsonObject question) {
        return question.getAsJsonArray("_answers").size() == 0
                && System.currentTimeMillis() / 1000 - question.get("createTime").getAsLong() > EXPIRY;
    }

    private static boolean hidden(StandInServer server, long uid, JsonObject question) {
        return user(server, uid).getAsJsonArray("_hidden").contains(new JsonPrimitive(question.get("askId").getAsInt()));
    }

    private static List<JsonObject> newestFirst(ServerState state) {
        List<JsonObject> questions = new ArrayList<>();
        for (JsonElement question : state.list("help_questions")) {
            questions.add(question.getAsJsonObject());
        }
        questions.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return questions;
    }

    /** A question as lists show it: its id, title and category. */
    private static JsonObject title(ServerState state, JsonObject question) {
        JsonObject item = new JsonObject();
        item.addProperty("askId", question.get("askId").getAsInt());
        item.addProperty("title", question.get("title").getAsString());
        item.addProperty("categoryName", categoryName(state, question.get("categoryId").getAsInt()));
        return item;
    }

    /** The name of a feedback category, which a question is asked in. */
    private static String categoryName(ServerState state, int categoryId) {
        for (JsonElement category : state.list("fck_categories")) {
            if (category.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        throw new StandInServer.ApiError(400, "分类不存在");
    }
}
