/*
 * Butterknife debouncing listener whose doClick hands the view to the activity's shared
 * onViewClick, which tells this button apart from the others by that view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CattleCircleReturnMeClickListener extends DebouncingOnClickListener {
	final CattleManCircleActivity$$ViewBinder binder;
	final CattleManCircleActivity activity;
	CattleCircleReturnMeClickListener(CattleManCircleActivity$$ViewBinder target, CattleManCircleActivity source) {
		this.binder = target;
		this.activity = source;
	}

	@Override
	public void doClick(View p0) {
		activity.onViewClick(p0);
	}
}
