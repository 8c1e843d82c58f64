// Stand-in for the maker's common-library FastScrollLetter: an A-Z index bar that jumps a RecyclerView to a letter's section.
package com.meizu.common.fastscrollletter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FastScrollLetter extends FrameLayout {

    public interface FastScrollLetterCallBack {
        /** Pixel offset from the list top at which the section's first row is placed. */
        int calculatePositionOffset(int section, int letterHeight);
    }

    private static final int LETTER_COLOR = Color.parseColor("#666666");
    private static final int CURRENT_LETTER_COLOR = Color.parseColor("#198DED");

    private final NavigationLayout mNavigationLayout;
    private final TextView mOverlayView;
    private RecyclerView mListView;
    private List<String> mSectionLetters = new ArrayList<>();
    private int[] mSectionPositions = new int[0];
    private List<String> mOverlayLetters = new ArrayList<>();
    private FastScrollLetterCallBack mCallBack;

    public FastScrollLetter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNavigationLayout = new NavigationLayout(context);
        addView(mNavigationLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        mOverlayView = new TextView(context);
        mOverlayView.setGravity(Gravity.CENTER);
        mOverlayView.setTextColor(Color.WHITE);
        mOverlayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        GradientDrawable overlayBg = new GradientDrawable();
        overlayBg.setColor(Color.parseColor("#99000000"));
        overlayBg.setCornerRadius(dp(8));
        mOverlayView.setBackground(overlayBg);
        mOverlayView.setVisibility(View.GONE);
        addView(mOverlayView, new LayoutParams(dp(64), dp(64), Gravity.CENTER));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setListView(RecyclerView listView) {
        mListView = listView;
    }

    /**
     * sectionItems holds one list of rows per section letter, in list order; the section's rows
     * follow those of the sections before it.
     */
    public void initialize(List<String> sectionLetters, List<? extends List<?>> sectionItems) {
        mSectionLetters = sectionLetters != null ? sectionLetters : new ArrayList<String>();
        int count = sectionItems != null ? sectionItems.size() : 0;
        mSectionPositions = new int[count];
        int position = 0;
        for (int i = 0; i < count; i++) {
            mSectionPositions[i] = position;
            List<?> rows = sectionItems.get(i);
            position += rows != null ? rows.size() : 0;
        }
    }

    /** Letters that show the large overlay while touched: those that have a section. */
    public void setOverlayLetters(List<String> overlayLetters) {
        mOverlayLetters = overlayLetters != null ? overlayLetters : new ArrayList<String>();
    }

    public void setNavigationLetters(List<String> navigationLetters) {
        mNavigationLayout.setLetters(navigationLetters);
    }

    public void setOffsetCallBack(FastScrollLetterCallBack callBack) {
        mCallBack = callBack;
    }

    public NavigationLayout getNavigationLayout() {
        return mNavigationLayout;
    }

    private void onLetterTouched(String letter, int letterHeight) {
        if (mOverlayLetters.contains(letter)) {
            mOverlayView.setText(letter);
            mOverlayView.setVisibility(View.VISIBLE);
        }
        int section = mSectionLetters.indexOf(letter);
        if (section < 0 || section >= mSectionPositions.length || mListView == null) {
            return;
        }
        int position = mSectionPositions[section];
        RecyclerView.LayoutManager layoutManager = mListView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int offset = mCallBack != null ? mCallBack.calculatePositionOffset(section, letterHeight) : 0;
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
        } else {
            mListView.scrollToPosition(position);
        }
    }

    /** The vertical letter bar. */
    public class NavigationLayout extends LinearLayout {

        private final List<TextView> mLetterViews = new ArrayList<>();
        private String mCurrentLetter;

        NavigationLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            setPadding(dp(4), 0, dp(4), 0);
        }

        void setLetters(List<String> letters) {
            removeAllViews();
            mLetterViews.clear();
            if (letters == null) {
                return;
            }
            for (String letter : letters) {
                TextView view = new TextView(getContext());
                view.setText(letter);
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                view.setTextColor(letter.equals(mCurrentLetter) ? CURRENT_LETTER_COLOR : LETTER_COLOR);
                addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
                mLetterViews.add(view);
            }
        }

        public void setCurrentLetter(String letter) {
            mCurrentLetter = letter;
            for (TextView view : mLetterViews) {
                view.setTextColor(view.getText().toString().equals(letter) ? CURRENT_LETTER_COLOR : LETTER_COLOR);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int count = mLetterViews.size();
            if (count == 0 || getHeight() == 0) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    int letterHeight = getHeight() / count;
                    int index = (int) (event.getY() / getHeight() * count);
                    index = Math.max(0, Math.min(count - 1, index));
                    String letter = mLetterViews.get(index).getText().toString();
                    setCurrentLetter(letter);
                    onLetterTouched(letter, letterHeight);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mOverlayView.setVisibility(View.GONE);
                    return true;
                default:
                    return true;
            }
        }
    }
}
