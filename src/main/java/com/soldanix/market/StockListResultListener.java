/*
 * Handles the stock-list response: when field 0 of the "<|>"-split body is "1", field 4 is read as
 * comma-separated codes, each becomes an entity named from the code table, and the array is sent
 * to QM_MainActivity under "datas" with isxunhuan true. Any other status, and any error, does
 * nothing.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.VolleyError;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class StockListResultListener implements NetworkRequester.ResponseCallback {
	
	final NewStockListFragment fragment;
	
	StockListResultListener(NewStockListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(String body) {
		String[] strings = body.split("<\\|>");
		if (strings[0].equals("1")) {
			// Needs at least five "<|>" fields; a shorter success body throws here.
			String[] codes = strings[4].split(",");
			KeyWizardStockEntity[] codelist = new KeyWizardStockEntity[codes.length];
			for( int i = 0; i < codes.length; i++ ){
				KeyWizardStockEntity e = new KeyWizardStockEntity();
				e.code = ToolUtils.parseInt(codes[i]);
				e.resolveMarketAndIndex();

				// Codes not in the table keep no name and whatever resolveMarketAndIndex set;
				// found ones take the table's title and type.
				Notice notice = StockCodeTable.getInstance().findEntry(e.code);
				if ( notice != null){
					e.name = notice.title;
					e.index = notice.type;
				}
				codelist[i] = e;
			}
			Intent intent = new Intent(fragment.hostActivity, QM_MainActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing QM_MainActivity in
			// the task instead of stacking a second copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle b = new Bundle();
			b.putParcelableArray("datas", codelist);
			b.putBoolean("isxunhuan", true);
			intent.putExtras(b);
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onError2(VolleyError error) {
		
	}
	
}
