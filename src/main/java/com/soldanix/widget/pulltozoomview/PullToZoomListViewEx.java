/*
 * Backs PullToZoomBase with a ListView without dividers: the header becomes a list header, and a
 * pull may start only when the first row is shown and its top is not scrolled above the list's top
 * padding.
 */
package com.soldanix.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Pull-to-zoom around a ListView: the layout's first child becomes the list's zooming header. */
public class PullToZoomListViewEx extends PullToZoomBase<ListView> {

	public PullToZoomListViewEx(Context context) {
		super(context);
	}

	public PullToZoomListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRootView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context);
		lv.setDivider(null);
		return lv;
	}

	@Override
	protected void attachHeader(View header) {
		rootView.addHeaderView(header);
	}

	@Override
	protected boolean isReadyForPullStart() {
		// An empty list counts as being at the top.
		return rootView.getFirstVisiblePosition() == 0
				&& (rootView.getChildCount() == 0 || rootView.getChildAt(0).getTop() >= rootView.getPaddingTop());
	}

	public void setAdapter(ListAdapter adapter) {
		rootView.setAdapter(adapter);
	}
}
