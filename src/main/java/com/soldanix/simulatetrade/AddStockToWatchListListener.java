/*
 * Handles a tap on a holdings row. It makes that row's stock the current entity in the shared
 * MarketConfigCache and then brings QM_MainActivity to the front. The row is read from the
 * activity's holdings list at the position fixed when the listener was built.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AddStockToWatchListListener implements View.OnClickListener {
    final MncgActivity.HoldingAdapter adapter;
    final int position;

    AddStockToWatchListListener(MncgActivity.HoldingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A position past the end of holdings, or a row with no columns, leaves the tap with no
        // effect.
        if ((adapter.activity.holdings.size() <= position)
                || (adapter.activity.holdings.get(position).length < 1)) {
            return;
        }
        KeyWizardStockEntity stockEntity = new KeyWizardStockEntity();
        stockEntity.code = ToolUtils.parseInt(adapter.activity.holdings.get(position)[0]);
        // A code that parses to 0 cannot be used, so the tap stops here.
        if (stockEntity.code == 0) {
            return;
        }
        stockEntity.market =
                MarketConfigCache.getInstance().getCategory(stockEntity.code);
        // Codes in category 1 are offset by 1000000 before they are stored, so 600000 becomes
        // 1600000.
        if (stockEntity.market == 1) {
            stockEntity.code += 1000000;
        }
        // Column 1 is optional, so a one-column row gets an empty name.
        stockEntity.name =
                (adapter.activity.holdings.get(position).length > 1
                ? adapter.activity.holdings.get(position)[1].trim()
                : "");
        stockEntity.index = 0;
        MarketConfigCache.getInstance().setEntity(stockEntity);
        Intent intent = new Intent(adapter.activity, QM_MainActivity.class);
        // An existing QM_MainActivity is reused and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.activity.startActivity(intent);
    }
}
