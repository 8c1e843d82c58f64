package com.meizu.mcare.widget;

import android.content.Context;
import android.util.AttributeSet;

import flyme.support.v7.widget.MzRecyclerView;

/**
 * City list of the city picker: an MzRecyclerView (rows report clicks) whose letter index is the
 * separate FastScrollLetter bar laid over it.
 */
public class MyFastScrollLetterRecyclerView extends MzRecyclerView {

    public MyFastScrollLetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
