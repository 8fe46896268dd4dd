/*
 * The sell button on a held-stock row opens SellActivity for that stock, with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SelectSellStockClickListener implements View.OnClickListener {
    final SelectSellStockActivity.SellAdapter holder;
    final String[] stock;

    SelectSellStockClickListener(SelectSellStockActivity.SellAdapter holder, String[] stock) {
        this.holder = holder;
        this.stock = stock;
    }

    @Override
    public void onClick(View view) {
        Intent sell = new Intent(holder.activity, SellActivity.class);
        Bundle param = new Bundle();
        // Rows with at least four columns pass the code (0), the name (1) and column 3 as "kmsl".
        // Shorter rows still open SellActivity, but with an empty bundle.
        if (stock.length > 3) {
            param.putString("code", stock[0]);
            param.putString("name", stock[1]);
            param.putString("kmsl", stock[3]);
        }
        sell.putExtras(param);
        sell.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        holder.activity.startActivity(sell);
    }
}
