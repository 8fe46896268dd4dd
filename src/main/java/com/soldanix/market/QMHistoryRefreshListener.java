package com.soldanix.market;

import com.cf8.market.storage.Refreshable;

class QMHistoryRefreshListener implements Refreshable {
	final QM_HistoryFragment f;
	
	QMHistoryRefreshListener(QM_HistoryFragment f_) {
		this.f = f_;
	}
	
	/**
	 * Adapts the Refreshable callback to the fragment's refreshData.
	 */
	public void refresh() {
		f.requestData();
	}
	
}
