/*
 * Opens the quote screen for a stock from an AllFragment row. It builds a KeyWizardStockEntity
 * from the code in row[0] and the name in row[1], stores it in MarketConfigCache, and only then
 * starts QM_MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentKeyWizardClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;

    AllFragmentKeyWizardClickListener(AllFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        KeyWizardStockEntity keywizard = new KeyWizardStockEntity();
        keywizard.code = ToolUtils.parseInt(row[0]);
        // A code of 0 is treated as no stock, so nothing is cached or opened.
        if (keywizard.code != 0) {
            keywizard.market = MarketConfigCache.getInstance().getCategory(keywizard.code);
            // Market category 1 gets 1000000 added, so 600000 becomes 1600000; other categories
            // keep the plain code.
            if (keywizard.market == 1) {
                keywizard.code += 1000000;
            }
            keywizard.name = row[1];
            keywizard.index = 0;
            MarketConfigCache.getInstance().setEntity(keywizard);
            Intent intent = new Intent(adapter.fragment.hostActivity, QM_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.fragment.startActivity(intent);
        }
    }
}
