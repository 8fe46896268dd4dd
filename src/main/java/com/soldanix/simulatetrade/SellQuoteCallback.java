package com.soldanix.simulatetrade;

import android.os.Message;

import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;
import com.soldanix.simulatetrade.utils.AppLogger;

class SellQuoteCallback implements HttpCallback {
    final SellActivity activity;

    SellQuoteCallback(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpRequest request, byte[] data, int responseCode, String message) {
        if (data != null) {
            synchronized (activity) {
                try {
                    // The head block comes first; the now-data starts right after it, at offset
                    // MarketDataHeadEntity.size().
                    MarketDataHeadEntity.decode(activity.stockQuote.ticker, data);
                    int i = 0 + MarketDataHeadEntity.size();
                    NowDataEntity.parse(activity.stockQuote.ledger, data, i);
                } catch (Exception e) {
                    AppLogger.verbose("Stock data error: %s", e.getMessage());
                }
            }
            // A refresh is posted even after a parse error, so the views show whatever parsed.
        }
        // Null data still posts a refresh, so the progress dialog is dismissed.
        activity.uiHandler.sendMessage(new Message());
    }
}
