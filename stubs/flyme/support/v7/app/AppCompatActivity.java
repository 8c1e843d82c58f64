// Stand-in for the maker's flyme.support AppCompatActivity: a FragmentActivity whose getSupportActionBar() wraps the platform action bar.
package flyme.support.v7.app;

import android.content.res.TypedArray;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import flyme.support.v7.view.menu.FMenuItem;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mSupportActionBar;

    /**
     * Null for a theme without an action bar. A window that dropped the platform bar
     * (requestWindowFeature(FEATURE_NO_TITLE)) under a theme with one keeps a bar that is never shown.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            TypedArray theme = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowActionBar});
            boolean themeHasBar = theme.getBoolean(0, false);
            theme.recycle();
            if (!themeHasBar) {
                return null;
            }
        }
        if (mSupportActionBar == null || mSupportActionBar.mBar != bar) {
            mSupportActionBar = new ActionBar(this, bar);
        }
        return mSupportActionBar;
    }

    /** requestWindowFeature; a window whose content is set already loses its title bar all the same. */
    public boolean supportRequestWindowFeature(int featureId) {
        if (featureId == android.view.Window.FEATURE_NO_TITLE && getWindow().peekDecorView() != null) {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
            return true;
        }
        return requestWindowFeature(featureId);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return onMenuItemSelected(featureId, new FMenuItem(item));
    }

    public boolean onMenuItemSelected(int featureId, FMenuItem item) {
        return super.onMenuItemSelected(featureId, item.getMenuItem());
    }
}
