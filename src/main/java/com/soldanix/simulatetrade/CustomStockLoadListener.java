/*
 * Parses one page of the watch-list reply into QuoteInfo rows for UserCustomStockActivity. Every
 * outcome first hides the loading view and ends the list's refresh and load-more states. On
 * success the rows are appended to the activity's stocks and the adapter is refreshed. onError
 * also steps the page counter back. Any exception during parsing is printed, and the rows after it
 * are dropped.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;

import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.customStock.StockInfoRequest;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CustomStockLoadListener implements StockInfoRequest.Callback {
    final UserCustomStockActivity userActivity;

    CustomStockLoadListener(UserCustomStockActivity activity) {
        this.userActivity = activity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            userActivity.loadingView.setVisibility(8);
            userActivity.listView.stopRefresh();
            userActivity.listView.stopLoadMore();
            if (!TextUtils.isEmpty(response)) {
                String[] parts = response.split("<\\|>");
                if (parts[0].equals("1")) {
                    // Section 2 equal to "1" turns pull-to-load-more on; any other value turns it
                    // off, which ends paging.
                    if (parts[2].equals("1")) {
                        userActivity.listView.setPullLoadEnable(true);
                    } else {
                        userActivity.listView.setPullLoadEnable(false);
                    }
                    String itemSplit = "<~>";
                    // Rows come from section 6 with empty pieces removed. Each row needs at least
                    // six fields: code, name, price, change rate, change amount and a flag.
                    for (String s2 : ToolUtils.splitNonEmpty(parts[6], itemSplit)) {
                        String fieldSplit = "<\\^>";
                        String[] fields = s2.split(fieldSplit);
                        QuoteInfo quoteInfo = new QuoteInfo();
                        quoteInfo.StockCode = ToolUtils.parseInt(fields[0]);
                        quoteInfo.StockName = fields[1];
                        quoteInfo.NowPrice = ToolUtils.parseFloat(fields[2]);
                        quoteInfo.markupRate = ToolUtils.parseFloat(fields[3]);
                        quoteInfo.markupPrice = ToolUtils.parseFloat(fields[4]);
                        // Rows whose sixth field is "1" are parsed but not added.
                        if (!fields[5].equals("1")) {
                            // Rows are appended without clearing, so each loaded page extends the
                            // list.
                            userActivity.stocks.add(quoteInfo);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(userActivity, parts[1]);
                }
                // Runs for a failure reply too, so the list redraws with whatever it already
                // holds.
                userActivity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        userActivity.loadingView.setVisibility(8);
        userActivity.listView.stopRefresh();
        userActivity.listView.stopLoadMore();
        // onLoadMore advanced the page before asking, so a retry asks for the failed page again.
        if (userActivity.page > 1) {
            userActivity.page--;
        }
    }
}
