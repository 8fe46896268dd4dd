/*
 * Opens the market screen for the stock the question list is filtered on: it builds a
 * KeyWizardStockEntity from fragment.targetId, fills name and index from StockCodeTable when the
 * code is found, stores the entity in MarketConfigCache and starts QM_MainActivity with CLEAR_TOP.
 */
package com.soldanix.question;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.market.QM_MainActivity;

class StockWizardClickListener implements View.OnClickListener {

    final QuestionListFragment fragment;

    StockWizardClickListener(QuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyWizardStockEntity entity = new KeyWizardStockEntity();
        entity.code = fragment.targetId;
        // Codes of 1000000 or more get market 1 and smaller ones 0: 600000 / 1000000 is 0, while
        // 1000001 / 1000000 is 1.
        entity.market = entity.code / 1000000 > 0 ? 1 : 0;
        Notice target = StockCodeTable.getInstance().findEntry(entity.code);
        // A code not found in the table leaves name and index at their defaults, but the screen
        // still opens.
        if (target != null) {
            entity.name = target.title;
            entity.index = target.type;
        }
        MarketConfigCache.getInstance().setEntity(entity);
        Intent intent = new Intent(fragment.getActivity(), QM_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
