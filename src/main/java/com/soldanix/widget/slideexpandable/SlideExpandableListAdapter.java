package com.soldanix.widget.slideexpandable;

import android.view.View;
import android.widget.ListAdapter;

import com.soldanix.simulatetrade.R;

/**
 * Slide-expandable rows whose toggle is the row's view with id expandable_toggle_button and whose
 * area is the view with id expandable.
 */
public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {

	public SlideExpandableListAdapter(ListAdapter wrapped) {
		super(wrapped);
	}

	@Override
	protected View getExpandToggleButton(View parent) {
		return parent.findViewById(R.id.expandable_toggle_button);
	}

	@Override
	protected View getExpandableView(View parent) {
		return parent.findViewById(R.id.expandable);
	}
}
