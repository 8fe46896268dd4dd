/*
 * Opens the market screen for a tapped profit row. It matches the row's column [1] against the
 * StockName of each quote in the fragment's current group, builds the selected entity from the
 * matching quote, and stores it in MarketConfigCache. It then packs every stock in the group into
 * an entity array so QM_MainActivity receives the whole group as "datas", with "isxunhuan" set to
 * true.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.market.QM_MainActivity;

class ProfitItemClickListener implements AdapterView.OnItemClickListener {
    final ProfitFragment fragment;

    ProfitItemClickListener(ProfitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // list positions are offset by one for the header row
        if ((position - 1 >= 0) && (this.fragment.items.size() > position - 1) && (this.fragment.items.get(position - 1).length >= 2)) {
          KeyWizardStockEntity entity = new KeyWizardStockEntity();
          // Column [1] holds the stock name here, since it is compared with StockName, not
          // StockCode.
          String code = this.fragment.items.get(position - 1)[1];

          // The loop has no break, so when several quotes share the name, the last match sets the
          // code and market.
          for (int i = 0; (i) < (this.fragment.dataLoader.getStocks(this.fragment.group.getId()).size()); i++) {
                if (code.equals(((QuoteInfo)this.fragment.dataLoader
                        .getStocks(this.fragment.group.getId()).get(i)).StockName)) {
                      entity.code = ((QuoteInfo)this.fragment.dataLoader.getStocks(this.fragment.group.getId()).get(i)).StockCode;
                      // A matched quote with code 0 ends the click with nothing stored and no
                      // screen opened.
                      if (entity.code == 0) {
                            return;
                      }
                        // The market is the code's leading part: 1000858 gives 1, and 600036 gives
                        // 0.
                        entity.market = ((int)Math.floor(((QuoteInfo)this.fragment.dataLoader.getStocks(this.fragment.group.getId()).get(i)).StockCode / 1000000));
                }
          }
          // If no quote name matches, code and market keep the entity's initial values and only
          // the name is set.
          entity.name = code.trim();
          // The modulo strips the market prefix before the flag lookup: 1000858 % 1000000 is 858.
          entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
          MarketConfigCache.getInstance().setEntity(entity);
          // The array has one slot per stock in the group, and the loop below fills every slot
          // before the intent is built.
          KeyWizardStockEntity[] entities = new KeyWizardStockEntity[this.fragment.dataLoader.getStocks(this.fragment.group.getId()).size()];
          int j = 0;
          while (true) {
                if (j >= this.fragment.dataLoader.getStocks(this.fragment.group.getId()).size()) {
                      Intent mIntent = new Intent(this.fragment.getActivity(), QM_MainActivity.class);
                      mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                      Bundle mBundle = new Bundle();
                      mBundle.putParcelableArray("datas", entities);
                      mBundle.putBoolean("isxunhuan", true);
                      mIntent.putExtras(mBundle);
                      this.fragment.startActivity(mIntent);
                      return;
                }
                KeyWizardStockEntity keyWizardStockEntity = new KeyWizardStockEntity();
                keyWizardStockEntity.code = ((QuoteInfo)this.fragment.dataLoader.getStocks(this.fragment.group.getId()).get(j)).StockCode;
                keyWizardStockEntity.name = ((QuoteInfo)this.fragment.dataLoader.getStocks(this.fragment.group.getId()).get(j)).StockName;
                // Each array entity derives its market and index from its own code, unlike the
                // selected entity, whose market and index were set directly above.
                keyWizardStockEntity.resolveMarketAndIndex();
                entities[j] = keyWizardStockEntity;
                j += 1;
          }
        }
    }
}
