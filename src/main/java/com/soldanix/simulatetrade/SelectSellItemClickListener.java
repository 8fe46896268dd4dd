/*
 * Tapping a held-stock row in the sell list opens that stock's quote screen. The row is a string
 * array holding the code, then the name. The code is resolved to a market through
 * MarketConfigCache and stored as the current entity with index 0. QM_MainActivity is then started
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 显示行情，跳转到QM_MainActivity
 */
class SelectSellItemClickListener implements AdapterView.OnItemClickListener {
    final SelectSellStockActivity activity;

    SelectSellItemClickListener(SelectSellStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows start at list position 1, so position 1 reads stocks.get(0). Rows that are null or
        // have only one column do nothing.
        String[] info = activity.stocks.get(position - 1);
        if (info != null && info.length > 1) {
            KeyWizardStockEntity item = new KeyWizardStockEntity();
            item.code = ToolUtils.parseInt(info[0]);
            // A code of 0 is ignored, and no screen opens.
            if (item.code != 0) {
                item.market = MarketConfigCache.getInstance().getCategory(item.code);
                // Codes in market category 1 get 1000000 added. For example, 1 becomes 1000001,
                // the same prefix used by the other quote launches.
                if (item.market == 1) {
                    item.code += 1000000;
                }
                item.name = info[1].trim();
                item.index = 0;
                MarketConfigCache.getInstance().setEntity(item);
                Intent market = new Intent(activity, QM_MainActivity.class);
                market.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(market);
            }
        }
    }
}
