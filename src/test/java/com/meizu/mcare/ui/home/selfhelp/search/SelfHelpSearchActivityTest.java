/*
 * Covers self-help search. Typed text starts a search without any key press, and a tapped result
 * opens OnlineServiceActivity and joins the history that shows once the box is cleared. A search
 * with no hits shows the not-found text, and the keyboard search action on that text opens the
 * self-service page with the keyword encoded. The second test calls saveSearchHistory directly to
 * pin down the history rules: at most five entries, newest first, and a repeated title moves to
 * the front with its new link.
 */
package com.meizu.mcare.ui.home.selfhelp.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.SelfSearch;
import com.meizu.mcare.ui.service.web.OnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.meizu.mcare.ui.main.SelectedFragmentTest.find;
import static com.meizu.mcare.ui.main.SelectedFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SelfHelpSearchActivityTest {

    @Test
    public void searchesByTheWordsTypedOpensAResultKeepsItInHistoryAndSaysWhenNothingIsFound() {
        // Called for its effect before the screen is built; its return value is unused.
        StandIns.server();
        SelfHelpSearchActivity screen = Robolectric.buildActivity(SelfHelpSearchActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        EditText edit = screen.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
        // Waits for the initial content, a topic and an article, before any text is typed.
        StandIns.waitFor(() -> find(root, "系统使用") != null && find(root, "系统升级失败怎么办") != null);

        // Two words separated by a space must still find the article whose title holds both of
        // them.
        edit.setText("账号 密码");
        StandIns.waitFor(() -> find(root, "忘记账号密码怎么办") != null);
        assertNull(find(root, "云备份怎么恢复"));
        tap(find(root, "忘记账号密码怎么办"));
        assertEquals("https://cs-api.example/selfhelp/31", StandIns.nextScreen(OnlineServiceActivity.class).getStringExtra("URL"));

        edit.setText("");
        // Clearing the text brings the history section back, with its clear action.
        assertNotNull(find(root, "清空"));
        assertEquals("忘记账号密码怎么办", screen.getSearchHistory().get(0).getTitle());

        edit.setText("蓝牙");
        StandIns.waitFor(() -> find(root, "没有搜索到相关帮助") != null);

        // After a search with no hits, the search action passes the typed word to the self-service
        // page, percent-encoded in the keyword parameter.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://selfhelp-api.example/self-service/go?keyword=%E8%93%9D%E7%89%99",
                StandIns.nextScreen(OnlineServiceActivity.class).getStringExtra("URL"));
    }

    @Test
    public void historyKeepsTheFiveNewestFirstAndARepeatMovesToTheFrontWithItsNewLink() {
        StandIns.server();
        SelfHelpSearchActivity screen = Robolectric.buildActivity(SelfHelpSearchActivity.class).setup().get();
        for (String title : new String[]{"A", "B", "C", "D", "E", "F"}) {
            // Every entry is saved with the link "old", so only the later repeat carries a
            // different link.
            screen.saveSearchHistory(search(title, "old"));
        }
        // Six saves against a cap of five: A, the oldest, drops out, and the rest run newest
        // first.
        assertEquals(List.of("F", "E", "D", "C", "B"), titles(screen.getSearchHistory()));

        screen.saveSearchHistory(search("C", "new"));
        // C moves from fourth place to the front, the others keep their order, and the count stays
        // at five with no duplicate.
        assertEquals(List.of("C", "F", "E", "D", "B"), titles(screen.getSearchHistory()));
        assertEquals("new", screen.getSearchHistory().get(0).getLink());

        screen.clearSearchHistory();
        // Clearing leaves the history null, not an empty list.
        assertNull(screen.getSearchHistory());
    }

    private static SelfSearch search(String title, String link) {
        SelfSearch search = new SelfSearch();
        search.setTitle(title);
        search.setLink(link);
        return search;
    }

    private static List<String> titles(List<SelfSearch> history) {
        List<String> titles = new ArrayList<>();
        for (SelfSearch search : history) {
            titles.add(search.getTitle());
        }
        return titles;
    }
}
