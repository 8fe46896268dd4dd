/*
 * Sub-list screen that registers its DataReceiver for NEWS_HY_ACTION broadcasts only, then for
 * code-change notifications through its base class.
 */
package com.soldanix.market;

import android.content.IntentFilter;

public class SecuritiesInfoHYActivity extends SubListTypeActivity {

	@Override
	protected void registerReceiver() {
		if (mDataReceiver == null) {
			mDataReceiver = new DataReceiver();
		}
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(QM_NotifyAction.NEWS_HY_ACTION);
		registerReceiver(mDataReceiver, mFilter);
		this.registerChangeCodeNotify();
	}
}
