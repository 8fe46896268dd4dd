/*
 * Item-click listener for FreeCBGListFragment; it keeps the fragment, and its click handler takes
 * no action on the tapped row.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

class FreeCBGItemClickListener implements AdapterView.OnItemClickListener {

	final FreeCBGListFragment fragment;

	FreeCBGItemClickListener(FreeCBGListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
