/*
 * Applies a drag-and-drop reorder from the DragSortListView to the edit adapter. It takes the
 * quote out at its old index and places it at the drop index.
 */
package com.soldanix.other;

import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.widget.dslv.DragSortListView;

class StockReorderListener implements DragSortListView.DropListener {
    final CustomStockEditActivity activity;

    StockReorderListener(CustomStockEditActivity customStockEditActivity) {
        this.activity = customStockEditActivity;
    }

    @Override
    public void drop(int from, int to) {
        // A drop back onto the same row changes nothing and skips the refresh.
        if (from != to) {
            QuoteInfo quoteInfo = activity.adapter.getStock(from);

            activity.adapter.removeStock(from);
            activity.adapter.updateStock(quoteInfo, to);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
