/*
 * Inflates a two-text layout into this container, keeps references to its position and count text
 * views and gives both one typeface; callers then push numbers in through setPageNumbers. Both
 * constructors run the same setup, so the text views exist before any call.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;

/**
 * 显示当前页数和总页数的Widget。
 */
public class PageNumWidget extends RelativeLayout {

	private RelativeLayout layout;
	private TextView positionText;
	private TextView countText;

	public PageNumWidget(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = (RelativeLayout) inflater.inflate(R.layout.page_num_text_layout, this);
		positionText = (TextView) layout.findViewById(R.id.page_position);
		countText = (TextView) layout.findViewById(R.id.page_count);
		applyTypeface();
	}

	public PageNumWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	private void applyTypeface() {
		try {
			// Any exception from creating or applying the typeface is only printed, and the views
			// keep the font from their layout.
			Typeface typeface = Typeface.create("SFDIN", Typeface.NORMAL);
			positionText.setTypeface(typeface);
			countText.setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both values are written as plain decimal text with no range check, so zero or negative
	 * numbers show as given.
	 */
	public void setPageNumbers(int position, int count) {
		positionText.setText(String.valueOf(position));
		countText.setText(String.valueOf(count));
	}
}
