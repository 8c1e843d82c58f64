/*
 * GridView base class that measures its height with an AT_MOST spec so large that every row is
 * laid out, and the grid shows all its items expanded rather than scrolling.
 */
package com.meizu.feedbacksdk.help.widget.subscribe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 栏目相关的GridView的通用父类
 */

public class CommonChannelGridView extends GridView {

    /**
     * The size is shifted right by 2 because MeasureSpec keeps the mode in the top two bits, so
     * the size has to fit in the remaining 30 bits.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //以最大高度测量，使全部内容展开显示
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    public CommonChannelGridView(Context context) {
        super(context);
    }


    public CommonChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonChannelGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
