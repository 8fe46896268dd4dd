/*
 * Butterknife debouncing listener that passes the bound view's click to the fragment's own
 * onClick, where the clicked view selects the action.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectListClickListener extends DebouncingOnClickListener {
	final CollectListFragment$$ViewBinder binder;
	final CollectListFragment fragment;
	CollectListClickListener(CollectListFragment$$ViewBinder viewBinder, CollectListFragment source) {
		this.binder = viewBinder;
		this.fragment = source;
	}

	@Override
	public void doClick(View p0) {
		fragment.onClick(p0);
	}
}
