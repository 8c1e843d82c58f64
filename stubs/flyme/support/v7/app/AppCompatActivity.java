// Stand-in for the maker's flyme.support AppCompatActivity: a FragmentActivity whose getSupportActionBar() wraps the platform action bar.
package flyme.support.v7.app;

import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import flyme.support.v7.view.menu.FMenuItem;

public class AppCompatActivity extends FragmentActivity {

    private ActionBar mSupportActionBar;

    /** Null when the window has no action bar (a theme without one). */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (mSupportActionBar == null || mSupportActionBar.mBar != bar) {
            mSupportActionBar = new ActionBar(this, bar);
        }
        return mSupportActionBar;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return onMenuItemSelected(featureId, new FMenuItem(item));
    }

    public boolean onMenuItemSelected(int featureId, FMenuItem item) {
        return super.onMenuItemSelected(featureId, item.getMenuItem());
    }
}
