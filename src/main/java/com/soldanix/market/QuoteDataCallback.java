/*
 * Receives quote bytes for a request tagged with a QuoteBroadcaster.RequestContext. It caches
 * non-empty data in MarketConfigCache under the market, code and market flag, then hands the bytes
 * to the owning broadcaster under the context's action.
 */
package com.soldanix.market;

import com.cf8.market.data.DataType;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;

class QuoteDataCallback implements HttpCallback {

    final QuoteBroadcaster owner;

    QuoteDataCallback(QuoteBroadcaster owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(HttpRequest request, byte[] data, int statusCode, String statusMsg) {

        // A request without a RequestContext is dropped without dispatch.
        if (request == null || request.extra == null) {// 没有参数

        } else {
            QuoteBroadcaster.RequestContext quoteRequest = (QuoteBroadcaster.RequestContext) request.extra;
            if (quoteRequest.context != null) {
                // Null or empty data skips the cache, but the broadcast below still runs with it
                // and the status code, so listeners hear about failed fetches too.
                if (null != data && data.length != 0) {// 有数据返回，填充数据

                    // 填充数据
                    int market = quoteRequest.market; //取出市场
                    // This removes the 1000000 offset added for market 1 codes, so 1600000 is
                    // stored as 600000.
                    int code = quoteRequest.code % 1000000; //取出代码
                    int type = MarketConfigCache.getInstance().getMarketFlag(market, code);
                    MarketConfigCache.getInstance().put(market, code, type, DataType.QUTOE, data);

                }
                // 分发数据
                owner.broadcastBytes(quoteRequest.context, data, statusCode, quoteRequest.action);
            }

        }
    }
}
