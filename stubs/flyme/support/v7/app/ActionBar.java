// Stand-in for the maker's flyme.support ActionBar (real-named type over the minified a_2 wrapper of the platform action bar).
package flyme.support.v7.app;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class ActionBar extends a_2 {

    ActionBar(FragmentActivity activity, android.app.ActionBar bar) {
        super(activity, bar);
    }

    @Override
    public Tab k() {
        return new Tab(this, mBar.newTab());
    }

    @Override
    public Tab o() {
        return k();
    }

    @Override
    public Tab h(int index) {
        return (Tab) super.h(index);
    }

    public static class Tab extends a_2.i {
        Tab(a_2 owner, android.app.ActionBar.Tab tab) {
            super(owner, tab);
        }

        @Override
        public Tab r(CharSequence text) {
            super.r(text);
            return this;
        }

        @Override
        public Tab q(a_2.j_2 listener) {
            super.q(listener);
            return this;
        }
    }

    /**
     * The listener in Tab terms; every tab this bar makes is a Tab. The app's screens take the
     * minified calls (c = selected, a = unselected, b = reselected), the feedback module's the
     * named ones.
     */
    public interface TabListener extends a_2.j_2 {
        default void a(Tab tab, FragmentTransaction ft) {
            onTabUnselected(tab, ft);
        }

        default void b(Tab tab, FragmentTransaction ft) {
            onTabReselected(tab, ft);
        }

        default void c(Tab tab, FragmentTransaction ft) {
            onTabSelected(tab, ft);
        }

        default void onTabSelected(Tab tab, FragmentTransaction ft) {
        }

        default void onTabUnselected(Tab tab, FragmentTransaction ft) {
        }

        default void onTabReselected(Tab tab, FragmentTransaction ft) {
        }

        @Override
        default void a(a_2.i_2 tab, FragmentTransaction ft) {
            a((Tab) tab, ft);
        }

        @Override
        default void b(a_2.i_2 tab, FragmentTransaction ft) {
            b((Tab) tab, ft);
        }

        @Override
        default void c(a_2.i_2 tab, FragmentTransaction ft) {
            c((Tab) tab, ft);
        }
    }
}
