/*
 * Reuses the paged news list but listens for the "QM_NEWS_YB.NOTIFY" data action instead of the
 * base one, registered app-private from API 33, and still registers the clear-and-reload receiver.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class SecuritiesInfoYBActivity extends SubListTypeActivity {

	@Override
	protected void registerReceiver() {
		if (mDataReceiver == null) {
			mDataReceiver = new DataReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("QM_NEWS_YB.NOTIFY");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mDataReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mDataReceiver, filter);
		}
		registerChangeCodeNotify();
	}
	
	
}
