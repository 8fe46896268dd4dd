package com.soldanix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Tab row of a ViewPager (the page titles; a tap selects the page) that passes the pager's page
 * changes on to the listener set with {@link #setOnPageChangeListener}.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

	private ViewPager.OnPageChangeListener listener;
	private ViewPager pager;

	public TabPageIndicator(Context context) {
		super(context);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager pager) {
		super.setViewPager(pager);
		if (this.pager != null && listener != null) {
			this.pager.removeOnPageChangeListener(listener);
		}
		this.pager = pager;
		if (listener != null) {
			pager.addOnPageChangeListener(listener);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		if (pager != null && listener != null) {
			pager.removeOnPageChangeListener(listener);
		}
		listener = l;
		if (pager != null && l != null) {
			pager.addOnPageChangeListener(l);
		}
	}
}
