/*
 * Opens the expired product list using the context held by AlreadyBoughtProductActivity.
 */
package com.soldanix.live;

import android.view.View;

class ExpiredProductClickListener implements View.OnClickListener {
	final AlreadyBoughtProductActivity activity;

	ExpiredProductClickListener(AlreadyBoughtProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ExpiredProductActivity.start(activity.mContext);//过期商品列表
	}
}
