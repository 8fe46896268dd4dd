/*
 * Opens the quote screen for the stock in a detail row. The code comes from field 3 and the name
 * from field 2, and the market is looked up in MarketConfigCache. The entity is stored in that
 * shared cache, and QM_MainActivity then starts with no stock extras.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GameDetailStockJumpListener implements View.OnClickListener {
	GameDetailStockJumpListener(GameDetailActivity gamedetailactivity, String as[]) {
		super();
		activity = gamedetailactivity;
		values = as;
	}

	final com.soldanix.other.GameDetailActivity activity;
    final String values[];

    public void onClick(View view) {
        KeyWizardStockEntity entity;
        entity = new KeyWizardStockEntity();
        entity.code = ToolUtils.parseInt(values[3]);
        // When the parsed code is 0, the click does nothing and no entity is stored.
        if(entity.code != 0) {
            entity.market = MarketConfigCache.getInstance().getCategory(entity.code);
            // Example: 600000 in market 1 becomes 1600000. The lookup above used the unshifted
            // code.
            if(entity.market == 1)
                entity.code += 1000000;
            entity.name = values[2];
            entity.index = 0;
            MarketConfigCache.getInstance().setEntity(entity);
            Intent intent = new Intent(activity, QM_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
