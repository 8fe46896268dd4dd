/*
 * Removes a stock from the current custom group when the cancel button on its row is tapped. The
 * row's flag is cleared, the stock is removed from CustomSecuritiesStore, the list is refreshed,
 * and the quote helper is told to delete it for the same group id.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;

/**
 * 删除自选股
 */
class SearchStockItemClickListener implements View.OnClickListener {
    final SearchStockFragment.DeleteClickListener holder;
    final View view;

    SearchStockItemClickListener(SearchStockFragment.DeleteClickListener holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The handler runs only when the clicked view has the same id as the cancel button. The
        // holder is then resolved again from that view, so every later read of position uses the
        // tapped row.
        if (view.getId() == holder.fragment.holder.cancelButton.getId()) {
            holder.fragment.holder = holder.fragment.findHolder(view);
            holder.fragment.selectedFlags.set(holder.fragment.holder.position, (byte) 0);
            int stockNo = holder.fragment.stockList.get(holder.fragment.holder.position).noticeId;
            String name = holder.fragment.stockList.get(holder.fragment.holder.position).title;
            CustomSecuritiesStore.getInstance().removeByCode(holder.fragment.currentGroup.getId(), stockNo);
            holder.fragment.adapter.notifyDataSetChanged();
            holder.fragment.quoteHelper.deleteStocks(holder.fragment.currentGroup.getId(), String.valueOf(stockNo));
        }
    }
}
