package com.meizu.mcare.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line ticker that cycles through a list of texts: each text stays for the still time, then
 * scrolls up out of view while the next one scrolls in from below. A tap reports the index of the
 * text being shown.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final int MSG_NEXT = 1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<String> textList = new ArrayList<>();
    private float textSizeSp = 16;
    private int textPadding = 0;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    /** Index of the text being shown, -1 while there is none. */
    private int currentIndex = -1;
    private boolean scrolling;
    private boolean paused;
    private OnItemClickListener onItemClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_NEXT || !scrolling) {
                return;
            }
            if (textList.isEmpty() || getChildCount() < 2) {
                // Nothing to show, or the text views were removed: the cycle ends.
                scrolling = false;
                return;
            }
            showNext(true);
            sendEmptyMessageDelayed(MSG_NEXT, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(textView);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    onItemClickListener.onItemClick(currentIndex);
                }
            }
        });
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private void applyStyle(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setPadding(textPadding, textPadding, textPadding, textPadding);
        textView.setTextColor(textColor);
    }

    /** Text size in sp, padding in px and colour of the texts. */
    public void setText(float textSizeSp, int padding, int textColor) {
        this.textSizeSp = textSizeSp;
        this.textPadding = padding;
        this.textColor = textColor;
        if (getChildCount() == 0) {
            // The text views were removed; the factory builds them again with this style.
            setFactory(this);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                applyStyle((TextView) child);
            }
        }
    }

    /** Replaces the texts; the first one is shown at once, without animation. */
    public void setTextList(ArrayList<String> texts) {
        textList.clear();
        if (texts != null) {
            textList.addAll(texts);
        }
        currentIndex = -1;
        if (getChildCount() == 0) {
            setFactory(this);
        }
        showNext(false);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /** Duration of the scroll from one text to the next. */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Moves on to the next text after each still time, until stopAutoScroll. */
    public void startAutoScroll() {
        handler.removeMessages(MSG_NEXT);
        scrolling = true;
        paused = false;
        handler.sendEmptyMessageDelayed(MSG_NEXT, stillTime);
    }

    public void stopAutoScroll() {
        handler.removeMessages(MSG_NEXT);
        if (scrolling) {
            paused = true;
        }
        scrolling = false;
    }

    /** True while the texts are cycling. */
    public boolean isScroll() {
        return scrolling;
    }

    /** True after stopAutoScroll stopped a running cycle, until it is started again. */
    public boolean isPause() {
        return paused;
    }

    private void showNext(boolean animate) {
        // Nothing to show, or the text views were removed.
        if (textList.isEmpty() || getChildCount() < 2) {
            return;
        }
        currentIndex = (currentIndex + 1) % textList.size();
        if (animate) {
            setText(textList.get(currentIndex));
        } else {
            setCurrentText(textList.get(currentIndex));
        }
    }
}
