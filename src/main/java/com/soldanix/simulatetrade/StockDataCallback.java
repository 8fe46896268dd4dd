/*
 * Decodes a binary market reply into the buy screen's quote. The header is decoded into
 * quote.ticker, and the now data that follows it is parsed into quote.ledger. Whether or not
 * parsing succeeds, an empty message is then posted to the activity's handler.
 */
package com.soldanix.simulatetrade;

import android.os.Message;

import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;
import com.soldanix.simulatetrade.utils.AppLogger;

class StockDataCallback implements HttpCallback {

    final BuyActivity activity;

    StockDataCallback(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpRequest req, byte[] data, int size, String msg) {
        try {
            MarketDataHeadEntity.decode(activity.quote.ticker, data);
            // Now data starts right after the header, at the offset MarketDataHeadEntity.size() returns.
            int dataIndex = MarketDataHeadEntity.size();
            NowDataEntity.parse(activity.quote.ledger, data, dataIndex);
        }
        catch (Exception e) {
            // A decode failure is only logged, and the handler is still notified, so it can see
            // partly filled or earlier quote values.
            AppLogger.verbose("Stock data error: %s", e.getMessage());
        }
        activity.handler.sendMessage(new Message());
    }
}
