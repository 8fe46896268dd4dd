/*
 * Opens HistoryOpinionActivity for a tapped history row, passing the matching item along with the
 * live info's photo URL and name.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final HistoryLiveActivity activity;

	HistoryItemClickListener(HistoryLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, HistoryOpinionActivity.class);
		// List positions are one ahead of item indices, so row 1 maps to items[0].
		intent.putExtra("data", activity.items.get(position - 1));
		intent.putExtra("txurl", activity.liveInfo.photoUrl);
		intent.putExtra("name", activity.liveInfo.name);
		activity.startActivity(intent);
	}
}
