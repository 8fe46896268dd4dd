/*
 * Turns a tapped deal record into a stock entity, stores it in the shared MarketConfigCache and
 * opens the market screen; nothing happens when the record's code parses to 0.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class DealRecordItemClickListener implements AdapterView.OnItemClickListener {
    final DealRecordFragment fragment;

    DealRecordItemClickListener(DealRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position - 1 maps the list position to a records index; an index error or any other
            // exception ends in the catch below and is only logged.
            String[] record = fragment.records.get(position - 1);
            if (record != null) {
                KeyWizardStockEntity entity = new KeyWizardStockEntity();
                // Field 1 holds the stock code and field 2 holds the name, which is trimmed.
                entity.code = ToolUtils.parseInt(record[1]);
                if (entity.code != 0) {
                    entity.market = MarketConfigCache.getInstance().getCategory(entity.code);
                    // Codes in category 1 get 1000000 added, so 600000 becomes 1600000.
                    if (entity.market == 1) {
                        entity.code += 1000000;
                    }
                    entity.name = record[2].trim();
                    entity.index = 0;
                    MarketConfigCache.getInstance().setEntity(entity);

                    Intent intent = new Intent(fragment.getActivity(), QM_MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
