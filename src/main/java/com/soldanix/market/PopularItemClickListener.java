/*
 * Opens a strategy screen for the tapped row: the row string is split on "<^>", field 0 is parsed
 * into the "type" extra, and fields 5 and 6 choose the target activity and the isBuy flag.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PopularItemClickListener implements AdapterView.OnItemClickListener {
	
	final PopularFragment fragment;
	
	PopularItemClickListener(PopularFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parentView, View childView, int pos, long id) {
		try {

			// The adapter position is offset by one to index dataList.
			String str = fragment.dataList.get(pos - 1);
			String[] s = ToolUtils.splitNonEmpty(str, "<\\^>");
			// Needs at least 8 fields and field 6 equal to "1"; then field 5 "1" opens
			// StrategyStockCostActivity with isBuy true, and any other field 5 opens
			// MarketStrategyStockActivity.
			if (s.length > 7 && TextUtils.equals(s[6], "1")) {
				Bundle b = new Bundle();
				b.putString("name", "策略选股");
				b.putInt("type", ToolUtils.parseInt(s[0]));
				if (TextUtils.equals(s[5], "1")) {
					b.putBoolean("isBuy", true);
					StrategyStockCostActivity.start(fragment.getActivity(), b);
				}
				else {
					MarketStrategyStockActivity.start(fragment.getActivity(), b);
				}
			}
			else {
				// Every other row, including one with 7 or fewer fields, opens
				// StrategyStockCostActivity with isBuy false.
				Bundle b = new Bundle();
				b.putString("name", "策略选股");
				b.putInt("type", ToolUtils.parseInt(s[0]));
				b.putBoolean("isBuy", false);
				StrategyStockCostActivity.start(fragment.getActivity(), b);
			}
		}
		catch (Exception e) {
			// Any failure here, such as a bad index or a short row, is logged and the click does
			// nothing.
			AppLogger.logException(e);
		}
	}
	
}
