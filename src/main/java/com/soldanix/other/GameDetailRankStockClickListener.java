/*
 * Opens the quote screen for the stock in a ranking row. The code comes from field 5 and the name
 * from field 4, and the market is looked up in the shared MarketConfigCache. The entity is stored
 * in that cache before QM_MainActivity starts, and the intent itself carries no stock extras.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GameDetailRankStockClickListener implements View.OnClickListener {

	final com.soldanix.other.GameDetailRankAdapter adapter;
	final String row[];
	GameDetailRankStockClickListener(GameDetailRankAdapter adapter, String row[])
	{
		super();
		this.adapter = adapter;
		this.row = row;
	}

	public void onClick(View view)
	{
        KeyWizardStockEntity entity;
        entity = new KeyWizardStockEntity();
        entity.code = ToolUtils.parseInt(row[5]);
        // When the parsed code is 0, the click does nothing.
        if(entity.code != 0)
        {
            entity.market = MarketConfigCache.getInstance().getCategory(entity.code);
            // The market lookup uses the raw code. Example: code 600000 in market 1 becomes
            // 1600000, while codes in other markets stay as parsed.
            if(entity.market == 1)
            	entity.code += 1000000;
            entity.name = row[4];
            entity.index = 0;
            MarketConfigCache.getInstance().setEntity(entity);
            Intent intent = new Intent(adapter.activity, QM_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(intent);
        }
	}
}
