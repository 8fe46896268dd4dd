/*
 * Stores the tapped row position as the activity's single selection and redraws the list, so the
 * adapter rebinds with the new selectedIndex.
 */
package com.soldanix.live.livebg;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final LiveBgChangYongGDActivity activity;

	OptionItemClickListener(LiveBgChangYongGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		activity.selectedIndex = position;
		activity.adapter.notifyDataSetChanged();
	}
}
