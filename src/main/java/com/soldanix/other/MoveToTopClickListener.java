/*
 * Moves the quote at a fixed list position to the top of the stock-edit list when its button is
 * clicked.
 */
package com.soldanix.other;

import android.view.View;

import com.cf8.market.data.entity.QuoteInfo;

class MoveToTopClickListener implements View.OnClickListener {
    final CustomStockEditActivity.CustomStockAdapter holder;

    final int position;

    MoveToTopClickListener(CustomStockEditActivity.CustomStockAdapter customStockEditAdapter55, int i) {
        this.holder = customStockEditAdapter55;
        this.position = i;
    }

    @Override
    public void onClick(View view) {

        // The quote is read before it is removed, so it can be handed to updateStock at index 0.
        // For example, the row at position 3 goes to position 0.
        QuoteInfo StockGroup = holder.activity.adapter.getStock(position);
        holder.activity.adapter.removeStock(position);
        holder.activity.adapter.updateStock(StockGroup, 0);
        holder.activity.adapter.notifyDataSetChanged();
    }
}
