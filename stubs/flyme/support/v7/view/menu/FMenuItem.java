// Stand-in for the maker's flyme.support FMenuItem: the menu item handed to AppCompatActivity.onMenuItemSelected(int, FMenuItem).
package flyme.support.v7.view.menu;

import android.view.MenuItem;

public class FMenuItem {

    private final MenuItem mItem;

    public FMenuItem(MenuItem item) {
        mItem = item;
    }

    public int getItemId() {
        return mItem.getItemId();
    }

    /** The platform item this one stands for. */
    public MenuItem getMenuItem() {
        return mItem;
    }
}
