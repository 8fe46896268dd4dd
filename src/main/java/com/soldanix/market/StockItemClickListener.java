/*
 * Switches the quoted stock when a stock row is picked. The entity comes from stockList in loop
 * mode, from a fixed default when not, or from the code table's next entry when stockList is
 * empty; when one is found it becomes the shared MarketConfigCache entity and the header, pending
 * requests, current tab, quote, list and name and code labels are all refreshed.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.cf8.network.http.HttpTaskQueue;

class StockItemClickListener implements AdapterView.OnItemClickListener {
	
	final QMH_MainActivity activity;
	
	StockItemClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is stored before any branch, even when no entity is found.
		activity.stockIndex = position;
		KeyWizardStockEntity entity = null;
		if (activity.stockList.size() > 0) {
			if (activity.loopMode) {
				entity = activity.stockList.get(position);
			}
			else {
				// Outside loop mode the fixed entity is used and stockList is emptied, so the next
				// click takes the code-table branch.
				entity = new KeyWizardStockEntity();
				entity.code = 600000;
				entity.name = "浦发银行";
				entity.resolveMarketAndIndex();
				activity.stockList.clear();
			}
		}
		else {
			Notice notice = StockCodeTable.getInstance().getNextEntry(MarketConfigCache.marketInterval);
			// A null entry leaves entity null and the click changes nothing beyond stockIndex.
			if (notice != null) {
				entity = new KeyWizardStockEntity();
				entity.code = notice.noticeId;
				entity.name = notice.title;
				entity.resolveMarketAndIndex();
			}
		}
		if (entity != null) {
			MarketConfigCache.getInstance().setEntity(entity);
			activity.refreshStockHeader(entity);
			HttpTaskQueue.getInstance().clearRequests();
			activity.refreshCurrentTab();
			activity.refreshQuote();
			activity.stockAdapter.notifyDataSetChanged();
			activity.stockNameView.setText(MarketConfigCache.getInstance().getEntity().name);
			// Shows the last six digits, zero-padded: 1600000 shows 600000, and 1 shows 000001.
			activity.stockCodeView.setText(String.format("%06d", MarketConfigCache.getInstance().marketInterval % 1000000));
		}
	}
	
}
