/*
 * Switches the history chart's technical indicator when a row of the indicator list is picked, and
 * redraws the list so it can mark the chosen row.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

class HistoryIndicatorItemClickListener implements AdapterView.OnItemClickListener {
	
	final QMH_MainActivity activity;
	
	HistoryIndicatorItemClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.indexPosition = position;
		activity.indexAdapter.notifyDataSetChanged();
		
		// Row 0 sets "VOL"; any other row uses the name at the same index in indexNames.
		if (activity.indexPosition == 0) {
			activity.historyFragment.setIndicator("VOL");
		}
		else {
			activity.historyFragment.setIndicator(activity.indexNames[activity.indexPosition]);
		}
	}
	
}
