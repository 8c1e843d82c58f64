// Stand-in for the maker's flyme.support ActionBar under its minified name a_2, a wrapper over the platform android.app.ActionBar.
package flyme.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public abstract class a_2 {

    final FragmentActivity mActivity;
    final android.app.ActionBar mBar;

    a_2(FragmentActivity activity, android.app.ActionBar bar) {
        mActivity = activity;
        mBar = bar;
    }

    /** hide(); a bar with no platform bar under it is never shown. */
    public void h() {
        if (mBar != null) {
            mBar.hide();
        }
    }

    /** setDisplayHomeAsUpEnabled */
    public void t(boolean enabled) {
        mBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowCustomEnabled */
    public void u(boolean enabled) {
        mBar.setDisplayShowCustomEnabled(enabled);
    }

    /**
     * setDisplayShowTabEnabled: the maker's bar can put tabs into the title row. The platform bar
     * places its tabs itself, so there is nothing to switch.
     */
    public void w(boolean enabled) {
    }

    /** setDisplayShowTitleEnabled */
    public void x(boolean enabled) {
        mBar.setDisplayShowTitleEnabled(enabled);
    }

    /** setTitle */
    public void F(CharSequence title) {
        mBar.setTitle(title);
    }

    /** setCustomView */
    public void r(View view) {
        mBar.setCustomView(view);
    }

    /** setDisplayHomeAsUpEnabled, in the feedback module's version */
    public void B(boolean enabled) {
        mBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** The bar's background, with or without its bottom divider (feedback module's version) */
    public void u(Drawable background) {
        mBar.setBackgroundDrawable(background);
    }

    /** setNavigationMode (2 = tabs) */
    public void B(int mode) {
        mBar.setNavigationMode(mode);
    }

    /** setBackgroundDrawable */
    public void D(Drawable drawable) {
        mBar.setBackgroundDrawable(drawable);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBar.setBackgroundDrawable(drawable);
    }

    public void setElevation(float elevation) {
        mBar.setElevation(elevation);
    }

    /** newTab */
    public abstract i_2 k();

    /** addTab */
    public void a(i_2 tab) {
        mBar.addTab(tab.mTab);
    }

    /** getTabAt */
    public i_2 e(int index) {
        return (i_2) mBar.getTabAt(index).getTag();
    }

    /** selectTab */
    public void o(i_2 tab) {
        mBar.selectTab(tab.mTab);
    }

    /**
     * setTabScrolled: moves the tab indicator along with a pager scroll. The platform tab strip
     * only follows selectTab, so the selected tab already shows the page.
     */
    public void E(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** ActionBar.Tab */
    public static class i_2 {
        final a_2 mOwner;
        final android.app.ActionBar.Tab mTab;

        i_2(a_2 owner, android.app.ActionBar.Tab tab) {
            mOwner = owner;
            mTab = tab;
            tab.setTag(this);
        }

        /** setText */
        public i_2 r(CharSequence text) {
            mTab.setText(text);
            return this;
        }

        /** setTabListener */
        public i_2 q(final j_2 listener) {
            mTab.setTabListener(new android.app.ActionBar.TabListener() {
                @Override
                public void onTabSelected(android.app.ActionBar.Tab tab, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = begin();
                    listener.c(i_2.this, ft);
                    end(ft);
                }

                @Override
                public void onTabUnselected(android.app.ActionBar.Tab tab, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = begin();
                    listener.a(i_2.this, ft);
                    end(ft);
                }

                @Override
                public void onTabReselected(android.app.ActionBar.Tab tab, android.app.FragmentTransaction ignored) {
                    FragmentTransaction ft = begin();
                    listener.b(i_2.this, ft);
                    end(ft);
                }
            });
            return this;
        }

        /** getPosition */
        public int i() {
            return mTab.getPosition();
        }

        private FragmentTransaction begin() {
            return mOwner.mActivity.getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
        }

        private static void end(FragmentTransaction ft) {
            if (!ft.isEmpty()) {
                ft.commit();
            }
        }
    }

    /** ActionBar.TabListener: c = onTabSelected, a = onTabUnselected, b = onTabReselected. */
    public interface j_2 {
        void a(i_2 tab, FragmentTransaction ft);

        void b(i_2 tab, FragmentTransaction ft);

        void c(i_2 tab, FragmentTransaction ft);
    }
}
