// Stand-in for the maker's flyme.support ActionBar under its minified name a_2, a wrapper over the platform android.app.ActionBar.
package flyme.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import flyme.support.v7.widget.MzActionBarTabContainer;
import flyme.support.v7.widget.TabCollapseButton;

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
        mTabs.add(tab);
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

    // The feedback module's version of the bar: other minified names for the tab calls, and the
    // maker's drop-down panel under the bar (a titled view that the tab strip's collapse button opens).

    private final List<i_2> mTabs = new ArrayList<>();
    private View mDropDownView;
    private CharSequence mDropDownTitle;
    private d mDropDownListener;
    private PopupWindow mDropDown;
    private TabCollapseButton.b mCollapseListener;
    private Drawable mCollapseDrawable;
    private boolean mCollapseButtonShown;

    /** newTab */
    public abstract i o();

    /** addTab(tab, setSelected) */
    public void b(i_2 tab, boolean selected) {
        mTabs.add(tab);
        mBar.addTab(tab.mTab, selected);
    }

    /** the tabs added */
    public List<i_2> f() {
        return mTabs;
    }

    /** getTabAt */
    public i h(int index) {
        return (i) mTabs.get(index);
    }

    /** getTabCount */
    public int i() {
        return mTabs.size();
    }

    /** selectTab */
    public void t(i_2 tab) {
        mBar.selectTab(tab.mTab);
    }

    /** removeAllTabs */
    public void s() {
        mTabs.clear();
        mBar.removeAllTabs();
    }

    /** setHomeAsUpIndicator */
    public void E(int resId) {
        mBar.setHomeAsUpIndicator(resId);
    }

    /** setNavigationMode (0 = standard, 2 = tabs) */
    public void H(int mode) {
        mBar.setNavigationMode(mode);
    }

    /** setTabScrolled: the platform tab strip follows selectTab only. */
    public void Q(int position, float positionOffset, int scrollState) {
    }

    /** setDisplayShowHomeEnabled */
    public void A(boolean enabled) {
        mBar.setDisplayShowHomeEnabled(enabled);
    }

    /** setDisplayShowCustomEnabled */
    public void y(boolean enabled) {
        mBar.setDisplayShowCustomEnabled(enabled);
    }

    /** setCustomView */
    public void v(View view) {
        mBar.setCustomView(view);
    }

    /** setStackedBackgroundDrawable: the tab strip's background. */
    public void O(Drawable drawable) {
        mBar.setStackedBackgroundDrawable(drawable);
    }

    /** The tab indicator's drawable: the platform strip draws its own indicator. */
    public void P(Drawable drawable) {
    }

    /** The maker's tab container: the platform keeps its tab strip to itself. */
    public MzActionBarTabContainer e() {
        return null;
    }

    /** Shows the collapse button at the end of the tab strip. */
    public void I(boolean shown) {
        mCollapseButtonShown = shown;
    }

    /** Lets the tab strip scroll under the collapse button. */
    public void K(boolean scrollable) {
    }

    /** The collapse button's icon. */
    public void J(Drawable drawable) {
        mCollapseDrawable = drawable;
    }

    /**
     * The collapse button's listener. The platform strip has no room for it, so the button is
     * the bar's custom view.
     */
    public void setScrollTabCollapseButtonClickListener(TabCollapseButton.b listener) {
        mCollapseListener = listener;
        if (mCollapseButtonShown) {
            final TabCollapseButton button = new TabCollapseButton(mActivity);
            button.setImageDrawable(mCollapseDrawable);
            button.setOnClickListener(v -> mCollapseListener.onTabCollapseButtonOnClick(button));
            mBar.setDisplayShowCustomEnabled(true);
            mBar.setCustomView(button, new android.app.ActionBar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    /** The drop-down panel's view. */
    public void M(View view) {
        mDropDownView = view;
    }

    /** The drop-down panel's title. */
    public void L(CharSequence title) {
        mDropDownTitle = title;
    }

    /** The drop-down panel's listener. */
    public void C(d listener) {
        mDropDownListener = listener;
    }

    /** Shows the drop-down panel under the bar. */
    public void V() {
        if (mDropDownView == null || (mDropDown != null && mDropDown.isShowing())) {
            return;
        }
        LinearLayout panel = new LinearLayout(mActivity);
        panel.setOrientation(LinearLayout.VERTICAL);
        if (mDropDownTitle != null) {
            TextView title = new TextView(mActivity);
            title.setText(mDropDownTitle);
            panel.addView(title);
        }
        if (mDropDownView.getParent() != null) {
            ((ViewGroup) mDropDownView.getParent()).removeView(mDropDownView);
        }
        panel.addView(mDropDownView);
        mDropDown = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDropDown.setOnDismissListener(() -> {
            if (mDropDownListener != null) {
                mDropDownListener.onHide();
                mDropDownListener.onHidden();
            }
        });
        if (mDropDownListener != null) {
            mDropDownListener.onShow();
        }
        mDropDown.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        if (mDropDownListener != null) {
            mDropDownListener.onShown();
        }
    }

    /** Hides the drop-down panel. */
    public void m() {
        if (mDropDown != null && mDropDown.isShowing()) {
            mDropDown.dismiss();
        }
    }

    /** The drop-down panel's listener. */
    public interface d {
        void onShow();

        void onShown();

        void onHide();

        void onHidden();
    }

    /** ActionBar.Tab in the feedback module's names. */
    public static class i extends i_2 {
        private View mCustomView;

        i(a_2 owner, android.app.ActionBar.Tab tab) {
            super(owner, tab);
        }

        @Override
        public i r(CharSequence text) {
            super.r(text);
            return this;
        }

        @Override
        public i q(j_2 listener) {
            super.q(listener);
            return this;
        }

        /** getPosition */
        public int h() {
            return i();
        }

        /** setCustomView */
        public i n(View view) {
            mCustomView = view;
            mTab.setCustomView(view);
            return this;
        }

        /** getCustomView */
        public View c() {
            return mCustomView;
        }
    }

    /** ActionBar.TabListener in the feedback module's names. */
    public interface j extends j_2 {
        void onTabSelected(i tab, FragmentTransaction ft);

        void onTabUnselected(i tab, FragmentTransaction ft);

        void onTabReselected(i tab, FragmentTransaction ft);

        @Override
        default void a(i_2 tab, FragmentTransaction ft) {
            onTabUnselected((i) tab, ft);
        }

        @Override
        default void b(i_2 tab, FragmentTransaction ft) {
            onTabReselected((i) tab, ft);
        }

        @Override
        default void c(i_2 tab, FragmentTransaction ft) {
            onTabSelected((i) tab, ft);
        }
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
