/*
 * Watches the stock search input. Non-empty text runs a search, and empty text resets the result
 * lists and reloads search history. afterTextChanged does nothing.
 */
package com.soldanix.simulatetrade;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

class SearchTextWatcher implements TextWatcher {
    final SearchStockFragment fragment;

    SearchTextWatcher(SearchStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start,
                                  int count, int after) {
        // If the field holds the placeholder text as real content, it is emptied before the edit
        // applies.
        if (text.toString().equals("输入证券代码/拼音/名称")) {
            fragment.searchInput.setText("");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String keyword = s.toString().trim();
        if (keyword.length() > 0) {
            fragment.resultList.setVisibility(View.VISIBLE);
            fragment.historyList.setVisibility(View.GONE);
            // When searchStock returns false, the results are cleared.
            if (!fragment.searchStock(keyword)) {
                fragment.clearResults();
            }
            return;
        }
        // Both lists are created on first use as CopyOnWriteArrayList, which lets other code
        // iterate them while they are cleared here.
        if (fragment.stockList == null) {
            fragment.stockList = new CopyOnWriteArrayList<>();
        }
        fragment.stockList.clear();
        if (fragment.selectedFlags == null) {
            fragment.selectedFlags = new CopyOnWriteArrayList<>();
        }
        fragment.selectedFlags.clear();
        fragment.resultList.setVisibility(View.VISIBLE);
        fragment.historyList.setVisibility(View.GONE);
        // The adapter is notified only after both lists are emptied, and history is loaded after
        // that.
        fragment.adapter.notifyDataSetChanged();
        fragment.loadSearchHistory();
    }
}
