/*
 * Opens the help page for a tips row, passing the title "锦囊" and element 0 of the row as the id.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.other.HelpActivity;

class TipsHelpClickListener implements View.OnClickListener {
	final LiveContentFragment.TipsAdapter adapter;
	final String[] rowValues;

	TipsHelpClickListener(LiveContentFragment.TipsAdapter adapter, String[] rowValues) {
		this.adapter = adapter;
		this.rowValues = rowValues;
	}

	@Override
	public void onClick(View view) {
		// Any exception during launch is printed and swallowed, so a bad row does nothing.
		try {
			HelpActivity.launch(this.adapter.fragment.getContext(), "锦囊", this.rowValues[0], 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
