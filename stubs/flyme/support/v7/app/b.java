// Stand-in for the maker's flyme.support AlertDialog builder under the minified names b / b.a_2 of the feedback module's version (builds an android.app.AlertDialog).
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class b {

    public static class a_2 {
        private final android.app.AlertDialog.Builder mBuilder;

        public a_2(Context context) {
            mBuilder = new android.app.AlertDialog.Builder(context);
        }

        /** setTitle */
        public a_2 x(int titleId) {
            mBuilder.setTitle(titleId);
            return this;
        }

        /** setTitle */
        public a_2 y(CharSequence title) {
            mBuilder.setTitle(title);
            return this;
        }

        /** setCancelable */
        public a_2 g(boolean cancelable) {
            mBuilder.setCancelable(cancelable);
            return this;
        }

        /** setPositiveButton */
        public a_2 v(CharSequence text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        /** setMessage */
        public a_2 n(int messageId) {
            mBuilder.setMessage(messageId);
            return this;
        }

        /** setPositiveButton */
        public a_2 u(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, listener);
            return this;
        }

        /** setNegativeButton */
        public a_2 p(int textId, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, listener);
            return this;
        }

        /** create */
        public android.app.AlertDialog c() {
            return mBuilder.create();
        }
    }
}
