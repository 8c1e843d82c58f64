// Stand-in for the app's backend: self-help categories, hot articles and the search of the articles.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class ContentEndpoints {

    private ContentEndpoints() {
    }

    static void register(StandInServer server) {
        server.state.include("server/content.json");
        server.on("GET", "/self-service/get-cate", r -> server.state.list("selfhelp_categories"));
        server.on("GET", "/self-service/get-hot", r -> hotArticles(server.state.list("selfhelp_articles"), r));
        server.on("GET", "/self-service/search", r -> search(server.state.list("selfhelp_articles"), r.required("keyword")));
    }

    /** get-hot: the hot articles of all categories; with cid=&page=&limit=, one page of that category's articles. */
    private static JsonElement hotArticles(JsonArray articles, StandInServer.Request r) {
        String cid = r.param("cid");
        JsonArray result = new JsonArray();
        for (JsonElement article : articles) {
            JsonObject a = article.getAsJsonObject();
            if (cid == null ? a.get("_hot").getAsBoolean() : cid.equals(a.get("_cid").getAsString())) {
                JsonObject hot = new JsonObject();
                hot.add("name", a.get("title"));
                hot.add("link", a.get("link"));
                result.add(hot);
            }
        }
        return cid == null ? result : StandInServer.page(result, r.intParam("page"), r.intParam("limit"));
    }

    /** search?keyword=: the articles whose title holds every word of the keyword (words apart by spaces, case aside). */
    private static JsonElement search(JsonArray articles, String keyword) {
        String[] words = keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        JsonArray result = new JsonArray();
        for (JsonElement article : articles) {
            String title = article.getAsJsonObject().get("title").getAsString();
            boolean all = true;
            for (String word : words) {
                all &= title.toLowerCase(Locale.ROOT).contains(word);
            }
            if (all) {
                result.add(article);
            }
        }
        return result;
    }
}
