package com.soldanix.widget.slideexpandable;

import android.widget.ListAdapter;

/** The name a screen uses for {@link SlideExpandableListAdapter}, with its listener names. */
public class ExpandableItemAdapter extends SlideExpandableListAdapter {

	public interface OnExpandCollapseListener extends OnItemExpandCollapseListener {
	}

	public ExpandableItemAdapter(ListAdapter wrapped) {
		super(wrapped);
	}

	public void setExpandCollapseListener(OnExpandCollapseListener l) {
		setItemExpandCollapseListener(l);
	}
}
