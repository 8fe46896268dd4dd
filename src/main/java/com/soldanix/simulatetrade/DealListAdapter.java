/*
 * Binds each deals row from a String[] record: avatar URL at 1, name 2, return 4, time 5, stock
 * name 6, code 7, price 8, and a flag at 9 that picks the caption. Each row's follow-buy button
 * opens the buy screen through DealItemClickListener.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class DealListAdapter extends SimpleListAdapter<String[]> {

	final HomePageView outer;

	DealListAdapter(HomePageView outer, Context context, List<String[]> dataList, int layoutResId) {
		super(context, dataList, layoutResId);
		this.outer = outer;
	}

	@Override
	public void bindView(ViewHolder helper, String[] item) {
		ImageLoader.loadStringIntoView(outer.context, item[1],
				(ImageView) helper.getView(R.id.deal_tx), null, new int[]{ImageLoader.AVATAR});
		// The return gets a percent sign and a colour from getChangeColor. Flag "1" selects the
		// cumulative-rise caption; any other value selects total return.
		helper.setText2(R.id.deal_name, item[2])
				.setTextAndColor(R.id.deal_shoyyilv, item[4] + "%", outer.getChangeColor(item[4]))
				.setText2(R.id.deal_time, item[5] )
				.setText2(R.id.deal_stock, String.format("%s(%06d)", item[6], ToolUtils.parseInt(item[7]) % 1000000))
				.setText2(R.id.deal_price, item[8] )
				.setText2(R.id.deal_shoyyi_describelv, TextUtils.equals(item[9], "1") ? "现累计涨幅" : "总收益率" );
		helper.getView(R.id.deal_genmai).setOnClickListener(new DealItemClickListener(this, item));
	}

}
