package com.soldanix.action;

import android.view.View;

import com.soldanix.simulatetrade.R;

/** Base of the broker-trading screens: a title-bar screen whose back arrow closes it. */
public class BaseTradeActivity extends TitleBarActivity {

	/** Call after setContentView: the title bar's back arrow (head_back) finishes the screen. */
	protected void initTitleBar() {
		View back = findViewById(R.id.head_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
