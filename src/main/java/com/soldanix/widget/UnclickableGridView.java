package com.soldanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** Full-height grid that passes touches on to the row holding it: its cells take no clicks. */
public class UnclickableGridView extends NoScrollGridView {

	public UnclickableGridView(Context context) {
		super(context);
	}

	public UnclickableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
