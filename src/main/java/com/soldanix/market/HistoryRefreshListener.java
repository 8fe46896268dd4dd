package com.soldanix.market;

import com.cf8.market.storage.Refreshable;

/**
 * Adapts the Refreshable callback to the fragment's refreshData.
 */
class HistoryRefreshListener implements Refreshable {
	final QMH_HistoryFragment f;

	HistoryRefreshListener(QMH_HistoryFragment f_) {
		this.f = f_;
	}

	public void refresh() {
		f.refresh();
	}

}
