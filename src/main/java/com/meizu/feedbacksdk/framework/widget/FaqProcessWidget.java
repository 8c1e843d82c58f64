/*
 * A LinearLayout that inflates a layout holding one step label and shows a status code as coloured
 * label text. updateStatus applies visibility first, then maps the code to one of three helpers,
 * each choosing a background drawable and one of two texts.
 */
package com.meizu.feedbacksdk.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;

public class FaqProcessWidget extends LinearLayout {

	private TextView stepText;
	
	
	public FaqProcessWidget(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With this widget as root, the inflated views become its children and the call returns
		// this widget.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.faq_process_layout, this);
		// Both constructors run initView, so stepText is set before updateStatus can touch it.
		stepText = (TextView) layout.findViewById(R.id.sdv_step_txt_1);
	}

	public FaqProcessWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public void updateStatus(int resStr,boolean isVisible) {
		if (isVisible) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
		// Codes 0, 1 and 2 pass false, and 10, 11 and 12 pass true, to the same three helpers;
		// e.g. 11 gives the blue background with the true-branch text. Any other code leaves the
		// label as it was, though visibility still changes.
		switch (resStr) {
		case 0:
			showEvaluating(false);
			break;
		case 1:
			showPlanningOrProcessing(false);
			break;
		case 10:
			showEvaluating(true);
			break;
		case 11:
			showPlanningOrProcessing(true);
			break;
		case 2:
			showImplementedOrFixed(false);
			break;
		case 12:
			showImplementedOrFixed(true);
			break;
		default:
			break;
		}
	}
	
	private void showEvaluating(boolean iseva){
		stepText.setBackgroundResource(R.drawable.label_txt_bg_yellow);
		if(iseva){
			stepText.setText("评估中");
		}else{
			stepText.setText("已修复");
		}

	}
	private void showPlanningOrProcessing(boolean isplan){
		stepText.setBackgroundResource(R.drawable.label_text_bg_blue);
		if(isplan){
			stepText.setText("规划中");
		}else{
			stepText.setText("处理中");
		}
		
	}
	private void showImplementedOrFixed(boolean isimp){
		stepText.setBackgroundResource(R.drawable.label_text_bg_green);
		if(isimp){
			stepText.setText("已实现");
		}else{
			stepText.setText("已修复");
		}

	}
	
	

}
