/*
 * Lays out a list of label entries as a vertical stack of horizontal rows under an inflated title,
 * moving a label to a new row when it would pass the view's right edge. setData builds one
 * TextView per entry, styled by its status or handed to a CustomizeCallback, and fills each row
 * greedily through canFitInRow, which compares unconstrained measured widths. Each label carries
 * its entry as its tag, and the shared click listener forwards that tag to the
 * OnLabelClickListener. The title and the side padding of rows are set up in the constructor,
 * before any data arrives.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.utils.ViewUtils;

import java.util.List;

public class SearchLabelView extends LinearLayout {

    private TextView titleView;
    private SidePadding padding;
    /**
     * Holds the same list reference passed to setData and returned by getData.
     */
    private List<SearchLabelInfo> labels;
    private SearchLabelView.OnLabelClickListener labelClickListener;
    private boolean hotTagVisible;
    /**
     * Shared by every label created later; the default built in the constructor forwards the
     * label's tag to labelClickListener, so a replacement set through setOnTextViewClickListener
     * bypasses that listener and reaches only labels created afterwards.
     */
    private OnClickListener textClickListener;
    CustomizeCallback customizeCallback;

    public SearchLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.labelClickListener = null;
        this.hotTagVisible = true;
        this.textClickListener = new OnClickListener() {
            public void onClick(View v) {
                if (SearchLabelView.this.labelClickListener != null) {
                    SearchLabelView.this.labelClickListener.onLabelClick((SearchLabelInfo) v.getTag());
                }

            }
        };
        this.customizeCallback = null;
        this.init();
    }

    /**
     * Right edge is the view's x position plus its unconstrained measured width; a null view
     * counts as 0.
     */
    private float getViewRight(View view) {
        return view == null ? 0.0F : view.getX() + (float) this.measureViewWidth(view);
    }

    private void init() {
        // 1 is LinearLayout.VERTICAL, so the title and each row stack downward.
        this.setOrientation(1);
        this.initTitleView();
        int leftPadding = this.getContext().getResources().getDimensionPixelSize(R.dimen.search_label_view_margin_left);
        int rightPadding = this.getContext().getResources().getDimensionPixelSize(R.dimen.search_label_view_margin_right);
        // Only the left and right values are kept; every row later uses them as its horizontal
        // padding.
        this.padding = this.new SidePadding();
        this.padding.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public List<SearchLabelInfo> getData() {
        return this.labels;
    }

    public void setCustomizeCallback(CustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
        // The title already exists from the constructor, so the callback receives it right away.
        if (customizeCallback != null) {
            customizeCallback.onTitleCreated(this.titleView);
        }
    }

    public void setData(List<SearchLabelInfo> labels) {
        this.labels = labels;
        // A null or empty list is stored but changes nothing on screen, not even title visibility.
        if (labels != null && labels.size() != 0) {
            this.titleView.setVisibility(this.hotTagVisible ? View.VISIBLE : View.GONE);
            int i = 0;

            while (i < labels.size()) {
                LinearLayout row = this.createRowLayout();
                int rowEnd = i;

                while (i < labels.size()) {
                    // A label view is built for each attempt, so a label that misses one row is
                    // discarded and built again for the next.
                    TextView label = this.createLabelView(labels.get(i));
                    if (!this.canFitInRow(label, row)) {
                        // the label that did not fit starts the next row
                        rowEnd = i - 1;
                        break;
                    }

                    row.addView(label);
                    ++rowEnd;
                    ++i;
                }

                this.addView(row);
                // rowEnd ends one past the last added index when the list runs out, or at i - 1
                // after a misfit, so this resumes at the misfit; for example if A and B fit and C
                // does not, rowEnd becomes 1 and i becomes 2, so C opens the next row. An empty
                // row accepts any label, so each pass adds at least one and the loop ends.
                i = rowEnd + 1;
            }

            this.requestLayout();
        }

    }

    /**
     * Only stored; it takes effect at the next setData call with a non-empty list.
     */
    public void setHotTagVisibility(boolean visible) {
        this.hotTagVisible = visible;
    }

    public void setOnTextViewClickListener(OnClickListener listener) {
        this.textClickListener = listener;
    }

    public void setSearchLabelClickLintener(SearchLabelView.OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /**
     * Takes a string resource id.
     */
    public void setTagTitle(int title) {
        if (this.titleView != null) {
            this.titleView.setText(title);
        }

    }

    private void initTitleView() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.search_label_layout, this);
        this.titleView = (TextView) view.findViewById(R.id.label_title);
        // The title stays hidden until setData receives a non-empty list.
        this.titleView.setVisibility(View.GONE);
        if (this.customizeCallback != null) {
            this.customizeCallback.onTitleCreated(this.titleView);
        }

    }

    private LinearLayout createRowLayout() {
        LinearLayout row = new LinearLayout(this.getContext());
        row.setOrientation(0);
        row.setPadding(this.padding.left, 0, this.padding.right, 0);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LayoutParams params = new LayoutParams(-1, -2);
        row.setLayoutParams(params);
        return row;
    }

    private boolean canFitInRow(View label, LinearLayout row) {
        if (label != null && row != null) {
            // The first label of a row always fits, so a label wider than the view still gets a
            // row to itself.
            if (row.getChildCount() < 1) {
                return true;
            } else {
                float rowRight = this.getViewRight(row);
                // Available width is this view's measured width less the parent's right padding;
                // before this view is measured that width is 0, so each row then holds one label.
                // The context must be an Activity and the parent a ViewGroup, or the casts throw.
                float screenWidth = (float)(ViewUtils.isSplitMode((Activity)this.getContext()) ? this.getMeasuredWidth() : this.getMeasuredWidth()) - (float)((ViewGroup)(this.getParent())).getPaddingRight();
                // Labels, including those styled through CustomizeCallback, must carry
                // LinearLayout.LayoutParams or this cast fails once a row has a child.
                float marginRight = ((LinearLayout.LayoutParams) label.getLayoutParams()).rightMargin;
                // Example: row right edge 300, label 120 wide, margin 16 and available width 440
                // give 436 < 440, so it fits; a label 130 wide gives 446 and moves to a new row.
                return rowRight + (float) this.measureViewWidth(label) + marginRight < screenWidth;
            }
        } else {
            return false;
        }
    }

    private TextView createLabelView(SearchLabelInfo label) {
        TextView labelView = new TextView(this.getContext());
        labelView.setText(label.getLabelName());
        labelView.setTag(label);
        labelView.setOnClickListener(this.textClickListener);
        // With a callback set, none of the default styling or layout params below are applied and
        // the callback does all of it.
        if (this.customizeCallback == null) {
            labelView.setSingleLine();
            // Statuses 1, 2 and 3 pick separate backgrounds with the highlight text color; any
            // other value gets the highlight background with the normal text color.
            switch (label.getStatus()) {
                case 1:
                    labelView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.search_label_bg_color_2));
                    labelView.setTextColor(this.getContext().getResources().getColorStateList(R.color.search_label_font_color_highlight));
                    break;
                case 2:
                    labelView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.search_label_bg_color_1));
                    labelView.setTextColor(this.getContext().getResources().getColorStateList(R.color.search_label_font_color_highlight));
                    break;
                case 3:
                    labelView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.search_label_bg_color));
                    labelView.setTextColor(this.getContext().getResources().getColorStateList(R.color.search_label_font_color_highlight));
                    break;
                default:
                    labelView.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.search_label_bg_color_highlight));
                    labelView.setTextColor(this.getContext().getResources().getColorStateList(R.color.search_label_font_color));
            }

            // Unit 0 is pixels, which matches getDimensionPixelSize.
            labelView.setTextSize(0, (float) this.getContext().getResources().getDimensionPixelSize(R.dimen.search_label_font_size));
            labelView.setTypeface(Typeface.SANS_SERIF);
            // 17 is Gravity.CENTER.
            labelView.setGravity(17);
            int innerPadding = this.getContext().getResources().getDimensionPixelSize(R.dimen.search_label_item_inner_padding_left_right);
            labelView.setPadding(innerPadding, 0, innerPadding, 0);
            int labelHeight = getContext().getResources().getDimensionPixelSize(R.dimen.search_label_height);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, labelHeight);
            // This right margin is added to the label width in canFitInRow.
            params.rightMargin = this.getContext().getResources().getDimensionPixelSize(R.dimen.search_label_margin_rigth);
            params.bottomMargin = this.getContext().getResources().getDimensionPixelSize(R.dimen.search_label_margin_bottom);
            labelView.setLayoutParams(params);
        } else {
            this.customizeCallback.onLabelCreated(labelView);
        }

        return labelView;
    }

    private int measureViewWidth(View view) {
        // Passing 0 for both specs means UNSPECIFIED, so the result is the natural width
        // regardless of the space available.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    class SidePadding {
        int left;
        int right;

        SidePadding() {
        }

        /**
         * top and bottom are accepted but ignored.
         */
        void setPadding(int left, int top, int right, int bottom) {
            this.left = left;
            this.right = right;
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(SearchLabelInfo info);
    }

    /**
     * Lets a caller style the title and each label in place of the built-in styling.
     */
    public interface CustomizeCallback {
        void onTitleCreated(TextView titleView);

        void onLabelCreated(TextView labelView);
    }
}
