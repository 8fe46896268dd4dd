package com.soldanix.simulatetrade;

import android.os.Message;

import com.cf8.market.data.entity.HeadData;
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
            HeadData.parse(activity.quote.head, data);
            // Now data starts right after the header, at the offset HeadData.getLength() returns.
            int dataIndex = HeadData.getLength();
            NowDataEntity.parse(activity.quote.nowData, data, dataIndex);
        }
        catch (Exception e) {
            AppLogger.verbose("Stock data error: %s", e.getMessage());
        }
        // The handler is messaged even when parsing threw, so the screen refreshes with whatever
        // was parsed.
        activity.handler.sendMessage(new Message());
    }
}
