// Stand-in for the maker's flyme.support AlertDialog and Builder under their minified names b_2 / b_2.a_2 (builds an android.app.AlertDialog).
package flyme.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class b_2 extends AlertDialog {

    private ListView mListView;

    b_2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The item list of an items or single-choice dialog. */
    @Override
    public ListView getListView() {
        return mListView != null ? mListView : super.getListView();
    }

    /** Builder: fields are collected, c() makes the dialog. */
    public static class a_2 {
        private final Context mContext;
        private final int mThemeResId;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private int mIconAttrId;
        private View mView;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private CharSequence[] mItems;
        private ColorStateList[] mItemColors;
        private DialogInterface.OnClickListener mItemsListener;
        private boolean mSingleChoice;
        private int mCheckedItem = -1;
        private boolean mCancelable = true;
        private int mGravity;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int themeResId) {
            mContext = context;
            mThemeResId = themeResId;
        }

        /** setTitle */
        public a_2 z(CharSequence title) {
            mTitle = title;
            return this;
        }

        /** setTitle(resId) */
        public a_2 y(int titleId) {
            mTitle = mContext.getText(titleId);
            return this;
        }

        /** setMessage */
        public a_2 o(CharSequence message) {
            mMessage = message;
            return this;
        }

        /** setIconAttribute */
        public a_2 l(int attrId) {
            mIconAttrId = attrId;
            return this;
        }

        /** setView */
        public a_2 A(View view) {
            mView = view;
            return this;
        }

        /** setPositiveButton */
        public a_2 w(CharSequence text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        /** setPositiveButton(resId) */
        public a_2 v(int textId, DialogInterface.OnClickListener listener) {
            return w(mContext.getText(textId), listener);
        }

        /** setNegativeButton */
        public a_2 q(CharSequence text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /** setNegativeButton(resId) */
        public a_2 p(int textId, DialogInterface.OnClickListener listener) {
            return q(mContext.getText(textId), listener);
        }

        /** setItems: a click reports the index and closes the dialog. */
        public a_2 m(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemsListener = listener;
            mSingleChoice = false;
            return this;
        }

        /** setItems at the bottom of the screen, item i in colors[i] where given. */
        public a_2 n(CharSequence[] items, DialogInterface.OnClickListener listener, boolean atBottom, ColorStateList[] colors) {
            m(items, listener);
            mItemColors = colors;
            if (atBottom) {
                i(Gravity.BOTTOM);
            }
            return this;
        }

        /** setSingleChoiceItems: a click checks and reports the index; the dialog stays open. */
        public a_2 x(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            mItems = items;
            mItemsListener = listener;
            mSingleChoice = true;
            mCheckedItem = checkedItem;
            return this;
        }

        /** setCancelable */
        public a_2 g(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Window gravity, e.g. Gravity.BOTTOM. */
        public a_2 i(int gravity) {
            mGravity = gravity;
            return this;
        }

        /** create */
        public b_2 c() {
            final b_2 dialog = new b_2(mContext, mThemeResId);
            if (mTitle != null) {
                dialog.setTitle(mTitle);
            }
            if (mMessage != null) {
                dialog.setMessage(mMessage);
            }
            if (mIconAttrId != 0) {
                TypedValue out = new TypedValue();
                dialog.getContext().getTheme().resolveAttribute(mIconAttrId, out, true);
                if (out.resourceId != 0) {
                    dialog.setIcon(out.resourceId);
                }
            }
            if (mPositiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            // Items and a custom view share the one setView slot here, so a view given to A(view)
            // is dropped once items are set. The platform AlertDialog shows the item list in its
            // content area and a custom view in its own panel, both at once.
            if (mItems != null) {
                dialog.mListView = buildList(dialog);
                dialog.setView(dialog.mListView);
            } else if (mView != null) {
                dialog.setView(mView);
            }
            dialog.setCancelable(mCancelable);
            if (mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            if (mGravity != 0 && dialog.getWindow() != null) {
                dialog.getWindow().setGravity(mGravity);
            }
            return dialog;
        }

        /** show: create and show */
        public b_2 B() {
            b_2 dialog = c();
            dialog.show();
            return dialog;
        }

        private ListView buildList(final b_2 dialog) {
            final ColorStateList[] colors = mItemColors;
            int layout = mSingleChoice ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1;
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(dialog.getContext(), layout, android.R.id.text1, mItems) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    if (colors != null && position < colors.length && colors[position] != null) {
                        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(colors[position]);
                    }
                    return view;
                }
            };
            ListView list = new ListView(dialog.getContext());
            list.setAdapter(adapter);
            if (mSingleChoice) {
                list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                if (mCheckedItem >= 0) {
                    list.setItemChecked(mCheckedItem, true);
                    list.setSelection(mCheckedItem);
                }
            }
            final boolean dismissOnClick = !mSingleChoice;
            final DialogInterface.OnClickListener listener = mItemsListener;
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (listener != null) {
                    listener.onClick(dialog, position);
                }
                if (dismissOnClick) {
                    dialog.dismiss();
                }
            });
            return list;
        }
    }
}
