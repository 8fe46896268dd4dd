/*
 * Passes each scroll position change to one optional listener after the ScrollView has handled it.
 * setScrollChangeListener replaces any earlier listener, and null turns forwarding off.
 */
package com.soldanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that tells a listener of each scroll change. */
public class ObservableScrollView extends ScrollView {

	public interface ScrollChangeListener {
		/**
		 * Gets the view itself plus the new and old horizontal and vertical scroll offsets in
		 * pixels.
		 */
		void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt);
	}

	private ScrollChangeListener scrollChangeListener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollChangeListener(ScrollChangeListener listener) {
		scrollChangeListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangeListener != null) {
			scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
