/*
 * Handles a tap on a search result. It records the result in search history and, if the fragment
 * has a callback, passes the stock on as a QuoteInfo.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.entity.Notice;
import com.cf8.market.data.entity.QuoteInfo;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchStockFragment fragment;

    SearchResultClickListener(SearchStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        if ((fragment.stockList == null) || (fragment.stockList.size() == 0)) {
            return;
        }
        if (fragment.searchInput == null) {
            return;
        }
        // When the trimmed input is empty, the tap position is shifted down by one before
        // indexing. Tap 3 then reads stockList[2], and tap 0 becomes -1 and is rejected by the
        // next check.
        if (fragment.searchInput.getText().toString().trim().length() == 0) {
            position--;
        }
        if ((position < 0) || (position >= fragment.stockList.size())) {
            return;
        }
        Notice item = fragment.stockList.get(position);
        // selectedFlags is indexed with the same position, so it must stay aligned with stockList.
        fragment.saveSearchHistory(item.title.trim(),
                item.noticeId,
                fragment.selectedFlags.get(position));
        if (fragment.callback != null) {
            QuoteInfo tempQuoteInfo = new QuoteInfo();
            // noticeId becomes the StockCode and title the StockName. The title is passed here
            // without trimming, while history gets it trimmed.
            tempQuoteInfo.StockCode = fragment.stockList.get(position).noticeId;
            tempQuoteInfo.StockName = fragment.stockList.get(position).title;
            fragment.callback
                    .onStockSelected(null, tempQuoteInfo);
        }
    }
}
