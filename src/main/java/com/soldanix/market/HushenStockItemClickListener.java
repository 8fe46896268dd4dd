/*
 * Builds a stock entity from a tapped hushenData row, stores it in the MarketConfigCache
 * singleton, then opens QM_MainActivity.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HushenStockItemClickListener implements AdapterView.OnItemClickListener {
  final MarketHushenFragment fragment;

  HushenStockItemClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    KeyWizardStockEntity entity = new KeyWizardStockEntity();
    entity.code = ToolUtils.parseInt(fragment.hushenData.get(position)[4]);
    // A code of 0 is rejected, and the tap is ignored without opening anything.
    if (entity.code == 0) {
      return;
    }
    // The market is the part of the code above its last six digits. For 1600000 the market is 1,
    // and the code % 1000000 below gives 600000.
    entity.market = (int) Math.floor(entity.code / 1000000);
    entity.name = fragment.hushenData.get(position)[0];
    entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
    // The entity is set in the cache before the activity starts.
    MarketConfigCache.getInstance().setEntity(entity);
    Intent intent = new Intent(fragment.getActivity(), QM_MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(intent);
  }
}
