package okhttp3;

import java.util.Collections;
import java.util.List;

public interface l {
    /** Implementation that stores nothing and always returns an empty list. */
    l a_4 = new l() {
        // Received cookies are dropped, so the later a(url) call always returns an empty list.
        @Override public void a(HttpUrl url, List<k> cookies) {
        }

        @Override public List<k> a(HttpUrl url) {
            return Collections.emptyList();
        }
    };

    void a(HttpUrl url, List<k> cookies);

    List<k> a(HttpUrl url);
}
