/*
 * Binds home list rows by putting item[1] into the title view and item[2] into the description
 * view; the record's other fields are not used.
 */
package com.soldanix.simulatetrade;

import android.content.Context;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;

import java.util.List;

class HomeItemListAdapter extends SimpleListAdapter<String[]> {

	final HomePageView outer;

	HomeItemListAdapter(HomePageView outer, Context context, List<String[]> dataList, int layoutResId) {
		super(context, dataList, layoutResId);
		this.outer = outer;
	}

	@Override
	public void bindView(ViewHolder helper, String[] item) {
		helper.setText2(R.id.tv_item_home_title, item[1]);
		helper.setText2(R.id.tv_item_home_des, item[2]);
	}

}
