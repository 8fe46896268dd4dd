package com.soldanix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that leaves horizontal drags to a child that can still scroll that way (e.g. a
 * horizontally scrolling list in a page) instead of turning the page.
 */
public class NoConflictViewPager extends ViewPager {

	public NoConflictViewPager(Context context) {
		super(context);
	}

	public NoConflictViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// pointer index out of range during multi-touch
			return false;
		}
	}
}
