/*
 * Refreshable adapter whose refresh calls requestData on the QM history fragment rather than a
 * refresh method.
 */
package com.soldanix.market;

import com.cf8.market.storage.Refreshable;

class QMHistoryRefreshListener implements Refreshable {
	final QM_HistoryFragment fragment;
	
	QMHistoryRefreshListener(QM_HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void refresh() {
		fragment.requestData();
	}
	
}
