// Stand-in for the maker's permission dialog under its minified name k: names the app and the permissions it asks for, and reports allow or refuse.
package flyme.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class k {
    private final Context mContext;
    private CharSequence mAppName;
    private String[] mPermissionNames = new String[0];
    private h mListener;

    public k(Context context) {
        mContext = context;
    }

    /** setAppName */
    public k j(CharSequence appName) {
        mAppName = appName;
        return this;
    }

    /** The permissions asked for and their names as shown. */
    public k p(String[] permissions, String[] permissionNames) {
        mPermissionNames = permissionNames;
        return this;
    }

    /** setOnPermissionClickListener */
    public k o(h listener) {
        mListener = listener;
        return this;
    }

    /** create */
    public Dialog f() {
        return new android.app.AlertDialog.Builder(mContext)
                .setTitle(mAppName)
                .setMessage(TextUtils.join("\n", mPermissionNames))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(dialog, true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(dialog, false))
                .create();
    }

    private void answer(DialogInterface dialog, boolean allowed) {
        if (mListener != null) {
            mListener.onPermissionClick(dialog, true, allowed);
        }
    }

    /** OnPermissionClickListener */
    public interface h {
        void onPermissionClick(DialogInterface dialog, boolean showed, boolean allowed);
    }
}
