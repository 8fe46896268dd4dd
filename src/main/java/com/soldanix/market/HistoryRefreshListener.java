/*
 * Refreshable adapter that forwards each refresh request straight to the history fragment's own
 * refresh method.
 */
package com.soldanix.market;

import com.cf8.market.storage.Refreshable;

class HistoryRefreshListener implements Refreshable {
	final QMH_HistoryFragment fragment;

	HistoryRefreshListener(QMH_HistoryFragment fragment) {
		this.fragment = fragment;
	}

	public void refresh() {
		fragment.refresh();
	}

}
