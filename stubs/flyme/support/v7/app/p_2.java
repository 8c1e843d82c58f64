// Stand-in for the maker's flyme.support permission-dialog builder under its minified name p_2 (only its click listener is used).
package flyme.support.v7.app;

import android.content.DialogInterface;

public class p_2 {

    /** OnPermissionClickListener */
    public interface h_2 {
        void onPermissionClick(DialogInterface dialog, boolean checked, boolean allow);
    }
}
