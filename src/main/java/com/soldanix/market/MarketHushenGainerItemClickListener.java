/*
 * Handles a tap on a row of the fragment's gainer list. It builds an entity for the tapped row and
 * stores it as the current entity in the market config cache. It then converts every row of
 * zhangfuData into an entity array and opens the main quote activity with that array. Each row is
 * a string array holding the name at index 0 and the numeric code at index 1.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MarketHushenGainerItemClickListener
  implements AdapterView.OnItemClickListener
{
   final MarketHushenFragment fragment;

  MarketHushenGainerItemClickListener(MarketHushenFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int index, long id)
  {
    KeyWizardStockEntity stock = new KeyWizardStockEntity();
    stock.code = (ToolUtils.parseInt( fragment.zhangfuData.get(index)[1]));
    // A zero code ends the handler before the cache is touched or any navigation starts.
    if (stock.code == 0) {
      return;
    }
    // Codes below 600000 get a 1000000 offset, so the millions digit carries the market: 600519
    // stays 600519 and gives market 0, while 1 becomes 1000001 and gives market 1.
    if (stock.code < 600000) {
      stock.code += 1000000;
    }
    // Integer division already truncates here, so floor only widens the int to double and back.
    stock.market = ((int)Math.floor(  stock.code / 1000000));
    stock.name = fragment.zhangfuData.get(index)[0];
    // The flag lookup takes the six-digit code without the offset, for example 1000001 % 1000000 =
    // 1.
    stock.index = (MarketConfigCache.getInstance().getMarketFlag(stock.market, stock.code % 1000000));
    MarketConfigCache.getInstance().setEntity(stock);
    // The array mirrors zhangfuData row for row with the same offset rule, so positions in the new
    // activity line up with positions in this list.
    KeyWizardStockEntity[] stocks = new KeyWizardStockEntity[ fragment.zhangfuData.size()];
    for (int i = 0; i < fragment.zhangfuData.size(); i++) {
      KeyWizardStockEntity entry = new KeyWizardStockEntity();
      entry.code = ToolUtils.parseInt( fragment.zhangfuData.get(i)[1]);
      if (entry.code < 600000) {
        entry.code += 1000000;
      }
      entry.name = fragment.zhangfuData.get(i)[0];
      entry.resolveMarketAndIndex();
      stocks[i] = entry;
    }
    Intent intent = new Intent( fragment.getContext(), QM_MainActivity.class);
    // If QM_MainActivity is already in the task, the activities above it are finished instead of a
    // new copy being stacked on top.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle bundle = new Bundle();
    bundle.putParcelableArray("datas", stocks);
    bundle.putBoolean("isxunhuan", true);
    intent.putExtras(bundle);
    fragment.startActivity(intent);
  }
}
