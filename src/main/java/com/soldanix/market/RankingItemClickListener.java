/*
 * Handles a tap on a ranking row by making that row's stock the current MarketConfigCache entity
 * and requesting the ranking again. The market and index follow the query's mode.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;

class RankingItemClickListener implements AdapterView.OnItemClickListener {
    final Rankinglist rankinglist;

    RankingItemClickListener(Rankinglist rankinglist) {
        this.rankinglist = rankinglist;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Rankinglist.RankItem item = (Rankinglist.RankItem) rankinglist.items.get(position);
        if (null != item) {
            KeyWizardStockEntity entity = new KeyWizardStockEntity();
            entity.code = item.code;
            // Rows with code 0 are ignored.
            if (entity.code == 0) {
                return;
            }
            // Mode 0 means market 0 with index 19, and mode 1 means market 1 with index 9. Modes 2
            // and 3 take the market from a price-limit check on the code, and any other mode takes
            // it from isSpecialBoard.
            int queryType = rankinglist.query.getMode();
            if (queryType == 0) {
                entity.market = 0;
                entity.index = 19;
            } else if (queryType == 1) {
                entity.market = 1;
                entity.index = 9;
                entity.code = item.code + 1000000;
            } else if (queryType == 2) {
                entity.market = rankinglist.getPriceLimitType(entity.code);
                entity.index = 0;
            } else if (queryType == 3) {
                entity.market = rankinglist.getPriceLimitTypeWide(entity.code);
                entity.index = 0;
            } else {
                entity.market = rankinglist.isSpecialBoard();
                entity.index = 0;
            }

            // The code is rebuilt from item.code, so the offset is added only once even after mode
            // 1. For example, 600000 becomes 1600000.
            if (entity.market == 1) {
                entity.code = item.code + 1000000;
            }
            entity.name = item.name.trim();
            MarketConfigCache.getInstance().setEntity(entity);
            rankinglist.requestRanking();
        }
    }
}
