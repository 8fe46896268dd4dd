package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Opens the quote screen for a rank row, reading the name from [4] and the code from [5].
 */
class GameDetailRankStockClickListener implements View.OnClickListener {

	final com.soldanix.other.GameDetailRankAdapter adapter;
	final String row[];
	GameDetailRankStockClickListener(GameDetailRankAdapter gamedetailrankadapter, String as[])
	{
		super();
		adapter = gamedetailrankadapter;
		row = as;
	}

	public void onClick(View view)
	{
        KeyWizardStockEntity keywizardstockentity;
        keywizardstockentity = new KeyWizardStockEntity();
        keywizardstockentity.code = ToolUtils.parseInt(row[5]);
        // A code of 0 means there is no valid stock and skips navigation.
        if(keywizardstockentity.code != 0)
        {
            keywizardstockentity.market = MarketConfigCache.getInstance().getCategory(keywizardstockentity.code);
            // Market 1 codes get 1000000 added, for example 600000 becomes 1600000, which undoes
            // the modulo used for display.
            if(keywizardstockentity.market == 1)
            	keywizardstockentity.code += 1000000;
            keywizardstockentity.name = row[4];
            keywizardstockentity.index = 0;
            // The entity must be cached before QM_MainActivity starts.
            MarketConfigCache.getInstance().setEntity(keywizardstockentity);
            Intent intent1 = new Intent(adapter.activity, QM_MainActivity.class);
            intent1.setFlags(0x4000000);
            adapter.activity.startActivity(intent1);
        }
	}
}
