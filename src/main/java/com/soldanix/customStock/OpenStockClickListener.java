/*
 * Opens the market screen for the stock in column [1] of an information row: it builds a
 * KeyWizardStockEntity from that code, fills in name and index from StockCodeTable when the code
 * is found there, stores the entity in MarketConfigCache, then starts QM_MainActivity.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenStockClickListener implements View.OnClickListener {

  final InfoFragment.InfoListAdapter adapter;
  final String[] row;

  OpenStockClickListener(InfoFragment.InfoListAdapter infoListAdapter, String[] row) {
    this.adapter = infoListAdapter;
    this.row = row;
  }

  @Override
  public void onClick(View view) {
    KeyWizardStockEntity entity = new KeyWizardStockEntity();
    entity.code = ToolUtils.parseInt(this.row[1]);
    int i = entity.code;
    // Integer division chooses the market: 600036 / 1000000 is 0, giving market 0; 1000858 /
    // 1000000 is 1, giving market 1.
    if (i / 1000000 <= 0) {
      entity.market = 0;
    } else {
      entity.market = 1;
    }
    Notice notice = StockCodeTable.getInstance().findEntry(entity.code);
    // An unknown code leaves name and index at the entity's initial values.
    if (notice != null) {
      entity.name = notice.title;
      entity.index = notice.type;
    }
    MarketConfigCache.getInstance().setEntity(entity);
    Intent mIntent = new Intent(this.adapter.fragment.hostActivity, QM_MainActivity.class);
    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.adapter.fragment.startActivity(mIntent);
  }
}
