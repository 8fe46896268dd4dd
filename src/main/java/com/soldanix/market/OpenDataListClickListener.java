/*
 * Opens QMH_MainActivity with a "datas" array of stocks to page through, chosen from
 * QM_MainActivity's stock list. A missing fallback list aborts the launch.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;

import java.util.ArrayList;

class OpenDataListClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    OpenDataListClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        {
            Intent intent = new Intent(activity, QMH_MainActivity.class);
            Bundle extras = new Bundle();
            KeyWizardStockEntity[] stocks = null;
            // With an empty list, the code table's neighbours of the current marketInterval are
            // sent. If it returns null, nothing is launched.
            if (activity.stockList.size() == 0) {
                ArrayList neighborStocks = StockCodeTable.getInstance().getNeighborStocks(MarketConfigCache.marketInterval);
                if (neighborStocks == null) {
                    return;
                }
                stocks = new KeyWizardStockEntity[neighborStocks.size()];
                extras.putParcelableArray("datas", (Parcelable[]) neighborStocks.toArray(stocks));
            } else if (activity.stockList.size() > 51) {
                ArrayList nearbyStocks = activity.getNearbyStocks(MarketConfigCache.marketInterval);
                if (nearbyStocks == null) {
                    return;
                }
                stocks = (KeyWizardStockEntity[]) nearbyStocks.toArray(new KeyWizardStockEntity[nearbyStocks.size()]);
                extras.putParcelableArray("datas", stocks);
            } else {
                stocks = new KeyWizardStockEntity[activity.stockList.size()];
                extras.putParcelableArray("datas", activity.stockList.toArray(stocks));
            }

            // Unlike the ranking screen, which passes false, this launch always sets "isxunhuan"
            // to true.
            extras.putBoolean("isxunhuan", true);
            intent.putExtras(extras);
            activity.startActivity(intent);
        }
    }
}
