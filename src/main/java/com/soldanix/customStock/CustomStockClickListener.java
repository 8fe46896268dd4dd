/*
 * Forwards each click that the ButterKnife debouncing base class lets through to the activity's
 * onClick, and keeps the binder and activity it was built with in final fields.
 */
package com.soldanix.customStock;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CustomStockClickListener extends DebouncingOnClickListener {
	CustomStockClickListener(CustomStockActivity$$ViewBinder binder, CustomStockActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onClick();
	}

		final CustomStockActivity$$ViewBinder binder;
		final CustomStockActivity activity;
}
