/*
 * Opens the market screen for a tapped stock row. It builds a KeyWizardStockEntity from the row's
 * code and fills name and index from StockCodeTable when an entry exists. It then stores the
 * entity in MarketConfigCache before starting QM_MainActivity, which gets no extras.
 */
package com.soldanix.operate;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.operate.bean.StockCodeData;
import com.soldanix.simulatetrade.utils.ToolUtils;

class StockItemClickListener implements AdapterView.OnItemClickListener {
    final OperateDetailActivity activity;

    StockItemClickListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.todayItems.size()) {
            StockCodeData stockCodeData = (StockCodeData) activity.todayItems.get(position);
            int originalCode = ToolUtils.parseInt(stockCodeData.getCode());
            int code;
            // Codes below 600000 are shifted up by 1000000, so 000001 becomes 1000001, while
            // 600000 stays 600000.
            if (originalCode < 600000) {
                code = originalCode + 1000000;
            } else {
                code = originalCode;
            }
            KeyWizardStockEntity entity = new KeyWizardStockEntity();
            entity.code = code;
            // market is 1 when the code is at least 1000000, else 0. After the shift, 1000001
            // gives 1 and 600000 gives 0.
            entity.market = (entity.code / 1000000 > 0 ? 1 : 0);
            Notice notice = StockCodeTable.getInstance().findEntry(entity.code);
            // With no table entry, name and index keep the entity's defaults.
            if (notice != null) {
                entity.name = notice.title;
                entity.index = notice.type;
            }
            MarketConfigCache.getInstance().setEntity(entity);
            Intent intent = new Intent(activity, QM_MainActivity.class);
            activity.startActivity(intent);
        }
    }
}
