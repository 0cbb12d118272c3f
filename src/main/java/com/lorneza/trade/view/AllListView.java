/*
 * Measures with an AT_MOST height of (1 << 29) - 1, the largest size a MeasureSpec can carry, so
 * the list takes the full height of all its rows instead of scrolling inside a scrolling parent.
 */
package com.lorneza.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description: 用于嵌套到自定义ScrollView中，显示所有内容
 */
public class AllListView extends ListView {
	public AllListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AllListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AllListView(Context context) {
		super(context);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)

	{
		int expandSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}
}
