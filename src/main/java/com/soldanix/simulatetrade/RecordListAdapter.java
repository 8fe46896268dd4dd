/*
 * Binds stock-pick record rows: the avatar from item[2], "name:title" from item[1] and item[3],
 * the time from item[6], the pick count from item[7], and one inflated line per stock packed into
 * item[8].
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.List;

class RecordListAdapter extends SimpleListAdapter<String[]> {

	final HomePageView outer;

	RecordListAdapter(HomePageView outer, Context context, List<String[]> dataList, int layoutResId) {
		super(context, dataList, layoutResId);
		this.outer = outer;
	}

	@Override
	public void bindView(ViewHolder helper, String[] item) {
		ImageLoader3.getInstance().displayImage(item[2],
				(ImageView) helper.getView(R.id.iv_record_tx),
				ImageLoaders.getAvatarOptions());
		helper.setText2(R.id.tv_record_name, item[1] + ":" + item[3])
				.setText2(R.id.tv_record_time, item[6])
				.setText2(R.id.tv_record_much, "入选" + item[7] + "只");

		// item[8] holds records separated by <*>, each with fields separated by <#> in the order
		// code, name, price, change. For example, "000001<#>X<#>10.00<#>1.2%" fills one line.
		String[] items = ToolUtils.splitString(item[8], "<\\*>");

		LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.ll_main);
		// Old lines are cleared first; otherwise a reused row would keep the previous record's
		// lines and add new ones after them.
		linearLayout.removeAllViews();
		for (String record : items) {
			// A record with fewer than four fields makes codArr[3] throw
			// ArrayIndexOutOfBoundsException.
			String[] codArr = ToolUtils.splitString(record, "<\\#>");
			View view = View.inflate(outer.context, R.layout.view_home_record,null);
			TextView tvStockName = (TextView) view.findViewById(R.id.tv_stock_name);
			TextView tvStockCode = (TextView) view.findViewById(R.id.tv_stock_code);
			TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
			TextView tvZf =(TextView) view.findViewById(R.id.tv_zf);
			tvStockName.setText(codArr[1]);
			tvStockCode.setText(codArr[0]);
			tvPrice.setText(codArr[2]);
			tvZf.setText(codArr[3]);

			linearLayout.addView(view);
		}
	}

}
