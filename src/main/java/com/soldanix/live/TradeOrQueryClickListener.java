/*
 * Acts on a record's trade signal: direction "1" opens the buy screen, and any other value opens
 * the quote screen.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TradeOrQueryClickListener implements View.OnClickListener {
    final TrainCampFragment.MyAdapter adapter;
    final TrainCampFragment.Record item;
    TradeOrQueryClickListener(TrainCampFragment.MyAdapter adapter, TrainCampFragment.Record item){this.adapter=adapter;this.item=item;}
    @Override
    public void onClick(View v) {
        if (item.direction.equals("1")) {
            // The buy screen starts from hostActivity with the stock name, the user id as a string
            // and a six-digit code.
            Intent intent = new Intent(adapter.fragment.hostActivity, BuyStockActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", item.stockName);
            bundle.putString("uid", "" + item.userId);
            // The code keeps its last six digits and is zero-padded: 1000001 becomes 1, written as
            // "000001", while 600000 stays "600000".
            bundle.putString("code",
                    String.format("%06d", ToolUtils.parseInt(item.stockCode) % 1000000));
            intent.putExtras(bundle);
            adapter.fragment.hostActivity.startActivity(intent);
        } else {
            // Same quote path as StockQueryClickListener: the raw parsed code and the trimmed
            // name.
            adapter.fragment.startQmMainWithStock(
                    ToolUtils.parseInt(item.stockCode),
                    item.stockName.trim()
            );
        }
    }
}
