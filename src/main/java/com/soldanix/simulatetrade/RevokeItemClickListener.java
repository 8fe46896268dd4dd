/*
 * Handles a tap on a RevokeActivity list item. It makes that entry's stock the current entity in
 * MarketConfigCache and brings QM_MainActivity forward.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RevokeItemClickListener implements AdapterView.OnItemClickListener {
    final RevokeActivity activity;

    RevokeItemClickListener(RevokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        try {
            // The position is shifted down by one before indexing entries, so position 1 reads
            // entry 0. Position 0 gives -1, and the resulting exception is caught and logged
            // below.
            String[] entry = activity.entries.get(position - 1);
            if (entry == null) {
                return;
            }
            KeyWizardStockEntity stockEntity = new KeyWizardStockEntity();
            // Column 1 holds the code and column 2 the name. A code that parses to 0 ends the tap.
            stockEntity.code = ToolUtils.parseInt(entry[1]);
            if (stockEntity.code == 0) {
                return;
            }
            stockEntity.market =
                    MarketConfigCache.getInstance().getCategory(stockEntity.code);
            // Codes in category 1 get 1000000 added, so 600000 is stored as 1600000.
            if (stockEntity.market == 1) {
                stockEntity.code += 1000000;
            }
            stockEntity.name = entry[2].trim();
            stockEntity.index = 0;
            MarketConfigCache.getInstance().setEntity(stockEntity);
            Intent intent = new Intent(activity, QM_MainActivity.class);
            // CLEAR_TOP reuses a QM_MainActivity already on the stack and closes the screens above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
