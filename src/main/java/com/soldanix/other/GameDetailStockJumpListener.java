package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Opens the quote screen for a stock whose name is in values[2] and whose code is in values[3].
 */
class GameDetailStockJumpListener implements View.OnClickListener {
	GameDetailStockJumpListener(GameDetailActivity gamedetailactivity, String as[]) {
		super();
		activity = gamedetailactivity;
		values = as;
	}

	final com.soldanix.other.GameDetailActivity activity;
    final String values[];

    public void onClick(View view) {
        KeyWizardStockEntity keywizardstockentity;
        keywizardstockentity = new KeyWizardStockEntity();
        keywizardstockentity.code = ToolUtils.parseInt(values[3]);
        // A code of 0 means parsing failed or there is no stock, so nothing happens.
        if(keywizardstockentity.code != 0) {
            keywizardstockentity.market = MarketConfigCache.getInstance().getCategory(keywizardstockentity.code);
            // Market 1 codes are offset by 1000000: 600000 becomes 1600000.
            if(keywizardstockentity.market == 1)
                keywizardstockentity.code += 1000000;
            keywizardstockentity.name = values[2];
            keywizardstockentity.index = 0;
            // The quote screen reads the selected stock from MarketConfigCache, so the entity must
            // be stored before the start.
            MarketConfigCache.getInstance().setEntity(keywizardstockentity);
            Intent intent1 = new Intent(activity, QM_MainActivity.class);
            intent1.setFlags(0x4000000);
            activity.startActivity(intent1);
        }
    }
}
