/*
 * Opens the quote screen for a stock tapped in the trade-detail list. It reads that record row and
 * builds a KeyWizardStockEntity from its code and name. The entity is stored as the current one in
 * MarketConfigCache, and QM_MainActivity is then started with CLEAR_TOP. Any exception here is
 * printed and swallowed, so a bad row opens nothing.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TraderDetailItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final CompleteTraderDetailActivity activity;

	TraderDetailItemClickListener(CompleteTraderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The row index is shifted down by one, so position 1 reads record 0, and position 0
			// asks for index -1 and lands in the catch. Field 1 of the record holds the code and
			// field 2 holds the name.
			String[] stockCode = activity.records.get(position - 1);
			KeyWizardStockEntity stockEntity = new KeyWizardStockEntity();
			stockEntity.code = ToolUtils.parseInt(stockCode[1]);
			// A code that parses to 0 opens nothing.
			if (stockEntity.code != 0) {
				stockEntity.market = MarketConfigCache.getInstance().getCategory(
						stockEntity.code);
				// A code in category 1 gets 1000000 added before it is stored; for example, 600000
				// becomes 1600000.
				if (stockEntity.market == 1) {
					stockEntity.code += 1000000;
				}
				stockEntity.name = stockCode[2].trim();
				stockEntity.index = 0;
				MarketConfigCache.getInstance().setEntity(stockEntity);
				final Intent intent = new Intent(activity, QM_MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
