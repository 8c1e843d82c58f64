/*
 * Tests paging through one self-help category's article list. Each test seeds articles under
 * category id 9 into the server data, opens SelfHelpClassifyActivity for that id, and scrolls to
 * the bottom to request the next page. The finally blocks remove every category-9 article, so the
 * seeded data does not carry over into other tests that read the same server data. Pages hold 20
 * articles. A shorter page or an empty page ends the paging and takes away the load-more row.
 */
package com.meizu.mcare.ui.home.selfhelp;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meizu.mcare.R;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SelfHelpClassifyActivityTest {

    @Test
    public void pagesTheCategorysArticlesUntilAShortPageAndOpensOne() {
        JsonArray articles = seedArticles(25);
        try {
            SelfHelpClassifyActivity screen = open();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // The first page holds 20 of the 25 seeded articles.
            StandIns.waitFor(() -> articles(list) == 20);

            // Scrolling to the last adapter position, where the load-more row sits, requests the
            // next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The second page brings the remaining 5 articles, giving 20 + 5 = 25.
            StandIns.waitFor(() -> articles(list) == 25);
            // The short second page is the last: no load-more row is left.
            assertEquals(25, list.getAdapter().getItemCount());

            list.scrollToPosition(0);
            StandIns.waitFor(() -> find(list, "文章1") != null);
            tap(find(list, "文章1"));
            // The first article was seeded with link number 900 + 1 = 901, and the online-service
            // screen must receive that link as its URL.
            assertEquals("https://cs-api.example/selfhelp/901", StandIns.nextScreen(OnlineServiceActivity.class).getStringExtra("URL"));
        } finally {
            removeSeeded(articles);
        }
    }

    @Test
    public void anEmptyPageAfterAFullOneEndsThePagingAndKeepsTheList() {
        // Exactly one full page, so the request for a second page returns nothing.
        JsonArray articles = seedArticles(20);
        try {
            SelfHelpClassifyActivity screen = open();
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            StandIns.waitFor(() -> articles(list) == 20);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The empty page removes the load-more row; it is no empty category.
            StandIns.waitFor(() -> list.getAdapter().getItemCount() == 20);
            assertEquals(20, articles(list));
            // An empty later page must not swap the filled list for the empty-category message.
            assertNull(find(screen.getWindow().getDecorView(), "没有相关分类信息"));
        } finally {
            removeSeeded(articles);
        }
    }

    /**
     * CLASSIFY_ID must be 9 to match the seeded articles' _cid.
     */
    private static SelfHelpClassifyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelfHelpClassifyActivity.class)
                .putExtra("CLASSIFY_ID", "9").putExtra("CLASSIFY_TITLE", "测试分类");
        return Robolectric.buildActivity(SelfHelpClassifyActivity.class, intent).setup().get();
    }

    /** Adds count articles of a category 9 of their own to the server's articles. */
    private static JsonArray seedArticles(int count) {
        // Appends to the server's own array. The reference returned is that live list, which
        // removeSeeded later trims.
        JsonArray articles = StandIns.server().data().getAsJsonArray("selfhelp_articles");
        for (int i = 1; i <= count; i++) {
            JsonObject article = new JsonObject();
            article.addProperty("_cid", "9");
            article.addProperty("_hot", false);
            article.addProperty("title", "文章" + i);
            // Each link ends in 900 + i, so article i has a link number that can be predicted.
            article.addProperty("link", "https://cs-api.example/selfhelp/" + (900 + i));
            articles.add(article);
        }
        return articles;
    }

    private static void removeSeeded(JsonArray articles) {
        // Walks backwards so that removing an element does not shift the indices still to visit.
        // Every article of category 9 is removed, whether or not this test seeded it.
        for (int i = articles.size() - 1; i >= 0; i--) {
            if ("9".equals(articles.get(i).getAsJsonObject().get("_cid").getAsString())) {
                articles.remove(i);
            }
        }
    }

    private static int articles(RecyclerView list) {
        // Counts only the adapter's data, leaving out the load-more row that getItemCount
        // includes. It returns 0 while no adapter is set yet.
        return list.getAdapter() == null ? 0 : ((SelfHelpHotAdapter) list.getAdapter()).getData().size();
    }
}
