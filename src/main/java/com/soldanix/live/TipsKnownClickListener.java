/*
 * Records that the user has acknowledged the tips introduction. The flag is saved under
 * "I_know_Tips", then knowTips and headerCount are set on the adapter and the list is redrawn.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

class TipsKnownClickListener implements View.OnClickListener {
	final LiveContentFragment.TipsAdapter adapter;

	TipsKnownClickListener(LiveContentFragment.TipsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		PrefUtils.putCacheData("I_know_Tips", Boolean.valueOf(true));
		adapter.knowTips = true;
		adapter.headerCount = 0;
		adapter.notifyDataSetChanged();
	}
}
