/*
 * Builds HTTP requests for data on one stock, queues them on the shared HttpTaskQueue, and turns
 * each reply into an Android broadcast. Most request methods read the stock from
 * MarketConfigCache.marketInterval and split it into a market number and a six-digit code. They
 * store both, with the caller's Context and broadcast action, in a RequestContext attached as
 * request.extra. Each reply reaches one of the inner HttpCallback classes, which reads that
 * RequestContext, stores non-empty data in MarketConfigCache under that request's data type, and
 * broadcasts the bytes or text. init must run before minute or history requests, since their
 * callbacks are only made there.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;

import com.cf8.market.storage.UrlConfig;
import com.cf8.market.data.DataType;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.network.http.CacheMode;
import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.RequestMethod;
import com.cf8.network.http.ResponseType;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.AppLogger;

public class QuoteBroadcaster {

    /**
     * Each callback object is shared by every request of its kind and keeps no fields of its own,
     * so all per-request details travel in request.extra.
     */
    private MinuteDataCallback minuteListener;
    private QuoteDataCallback quoteListener;
    private DetailDataCallback detailListener;
    private BroadcastCallback broadcastListener;
    private KlineDataCallback klineListener;
    private MoneyFlowTodayCallback moneyFlowTodayListener;
    private MoneyFlowChangeCallback moneyFlowChangeListener;
    private MoneyFlow30DataCallback moneyFlow30Listener;
    private CostDataCallback costListener;

    /**
     * Created lazily by getInstance; the constructor is public too, so objects made with new are
     * separate from this one.
     */
    private static QuoteBroadcaster instance = null;
    /**
     * Creates seven of the nine callbacks; minuteListener and klineListener stay null until init
     * runs.
     */
    public QuoteBroadcaster() {
        quoteListener = new QuoteDataCallback();
        detailListener = new DetailDataCallback();
        broadcastListener = new BroadcastCallback();
        moneyFlowTodayListener = new MoneyFlowTodayCallback();
        moneyFlowChangeListener = new MoneyFlowChangeCallback();
        moneyFlow30Listener = new MoneyFlow30DataCallback();
        costListener = new CostDataCallback();
    }

    /**
     * Creates the callbacks used by requestMinuteData and requestHistoryData; before this call
     * those requests carry a null callback. Calling it again replaces both with new objects.
     */
    public void init() {
        minuteListener = new MinuteDataCallback();
        klineListener = new KlineDataCallback();
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance; the first call
     * creates it and later calls return that same object.
     */
    public static synchronized QuoteBroadcaster getInstance() {
        if (instance == null) {
            instance = new QuoteBroadcaster();
        }

        return instance;
    }

    /**
     * Records what a request was for at the moment it was made, so a callback can key the cache
     * and find its receiver without reading marketInterval again. As an inner class, each one also
     * holds a reference to the QuoteBroadcaster that created it.
     */
    class RequestContext {
        public RequestContext(int market, int code, Context context, String action) {
            this.market = market;
            this.code = code;
            this.context = context;
            this.action = action;
        }

        public int market;
        public int code;
        public Context context;
        public String action;
    }

    // The full code keeps the market in the millions and the six-digit stock code below; market 1 maps to "sz", others to "sh"
    private String buildCodePath(int market, int code) {
        // Only market 1 gives "sz"; every other value, including 0, falls through to "sh". %06d
        // pads with zeros, so code 1 becomes "000001".
        if (market == 1) {
            return String.format("sz/%06d", code);
        }
        return String.format("sh/%06d", code);
    }

    public void requestMinuteData(Context context, String action) {
        HttpRequest request = new HttpRequest();
        // For marketInterval 1000001 this gives market 1 and code 1. The int division already
        // truncates, so Math.floor does not change the result.
        int iShibieCode = (int)Math.floor((MarketConfigCache.getInstance().marketInterval) / 1000000);
        int iCode = (MarketConfigCache.getInstance().marketInterval) % 1000000;
        String code = buildCodePath(iShibieCode, iCode);
        // minuteDataUrl is a format string filled with a path such as "sz/000001"; the finished
        // URL also serves as the request key.
        request.key = String.format(UrlConfig.minuteDataUrl, code);
        AppLogger.info("DataService", "*****requestMinuteData******\n" + request.key);
        request.compressed = true;
        request.callback = minuteListener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        // MinuteDataCallback uses the market and code from here for the cache key, but not the
        // action: it broadcasts on a fixed action instead.
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Sends the raw bytes under the "response" extra and the network status under "netstatus".
     * Some callers pass a null or empty response, in which case receivers have only the status to
     * act on.
     */
    void broadcastBytes(Context context, byte[] response, int netstatus, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("response", response);
        intent.putExtra("netstatus", netstatus);
        context.sendBroadcast(intent);
    }

    /**
     * Handles minute replies by caching non-empty data as MINUTE and then broadcasting on
     * "QM_MINUTE.NOTIFY", whatever action the request carried.
     */
    private class MinuteDataCallback implements HttpCallback {

        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            // A reply without its RequestContext or Context is dropped, because there is no
            // receiver to notify.
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                // The cache key is read from the request context, so it matches the stock that was
                // requested.
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                int marketFlag = MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
                MarketConfigCache.getInstance().put(iShibieCode, iCode, marketFlag, DataType.MINUTE, response);
            }
            // This runs even for a null or empty response, so listeners learn of a failed load
            // through netstatus.
            broadcastBytes(requestContext.context, response, netstatus, "QM_MINUTE.NOTIFY");
        }
    }

    /**
     * Text counterpart of broadcastBytes: the String goes under "response".
     */
    private void broadcastText(Context context, String response, int netstatus, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("response", response);
        intent.putExtra("netstatus", netstatus);
        context.sendBroadcast(intent);
    }

    /**
     * Puts the six-digit code of the request's stock in the "code" extra.
     */
    private void broadcastTextWithCode(Context context, String response, int netstatus, String action, HttpRequest request) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("response", response);
        intent.putExtra("netstatus", netstatus);
        // The cast needs request.extra to be a RequestContext, which BroadcastCallback checks is
        // not null first. Code 1 becomes "000001"; the market number is not included.
        intent.putExtra("code", String.format("%06d", ((RequestContext) request.extra).code));
        context.sendBroadcast(intent);
    }

    /**
     * Handles the replies from requestDynamicText and broadcasts them on the request's own action.
     */
    class BroadcastCallback implements HttpCallback {

        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            // Passes str rather than the byte array, because the request asked for
            // ResponseType.TEXT.
            broadcastTextWithCode(requestContext.context, str, netstatus, requestContext.action, request);
        }
    }

    /**
     * Maps a period to a path under /his/real/; market 0 gives "sh" and every other value gives
     * "sz". For example, hpWeek with market 0 and code 600000 gives "/his/real/sh/600000_w.dat".
     */
    private String buildHistoryPath(HpPeriod type, int iShibieCode, int iCode) {
        String code = "";
        if (iShibieCode == 0) {
            code ="sh";
        } else {
            code = "sz";
        }
        if (type == HpPeriod.hpDay) {
            return String.format("/his/real/%s/%06d_d.dat", code, iCode);
        } else if (type == HpPeriod.hpWeek) {
            return String.format("/his/real/%s/%06d_w.dat", code, iCode);
        } else if (type == HpPeriod.hpMonth) {
            return String.format("/his/real/%s/%06d_m.dat", code, iCode);
        } else if (type == HpPeriod.hp5Min) {
            return String.format("/his/real/%s/%06d_5.dat", code, iCode);
        } else if (type == HpPeriod.hp15Min) {
            return String.format("/his/real/%s/%06d_15.dat", code, iCode);
        } else if (type == HpPeriod.hp30Min) {
            return String.format("/his/real/%s/%06d_30.dat", code, iCode);
        } else if (type == HpPeriod.hp60Min) {
            return String.format("/his/real/%s/%06d_60.dat", code, iCode);
        }
        // Any other period, or null, gives an empty path, so the key becomes webHqRootUrl alone.
        return "";
    }

    /**
     * Fetches history data for the current stock at the given period. Replies go to klineListener,
     * which caches them as KLINE and broadcasts on action.
     */
    public void requestHistoryData(Context context, HpPeriod type, String action) {
        HttpRequest request = new HttpRequest();
        int iShibieCode = (int)Math.floor((MarketConfigCache.getInstance().marketInterval) / 1000000);
        int iCode = (MarketConfigCache.getInstance().marketInterval) % 1000000;
        request.key = UrlConfig.webHqRootUrl + buildHistoryPath(type, iShibieCode, iCode);
        request.compressed = true;
        request.callback = klineListener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        // The shared queue is told to clear its requests before this one is added, which reaches
        // requests queued by the other methods as well.
        HttpTaskQueue.getInstance().clearRequests();
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Same flow as MinuteDataCallback, but data is cached as KLINE and the broadcast uses the
     * request's action.
     */
    class KlineDataCallback implements HttpCallback {

        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            // Only non-empty data is cached; the broadcast below still goes out for empty replies.
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                int marketFlag = MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
                MarketConfigCache.getInstance().put(iShibieCode, iCode, marketFlag, DataType.KLINE, response);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * The stock comes from stockcode rather than the cache. For example, 1000001 gives
     * "sz/000001". Each call gets its own top-level QuoteDataCallback instead of a shared listener.
     */
    public void requestStockData(Context context, String action, int stockcode) {
        HttpRequest request = new HttpRequest();
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        // The split matches the one on marketInterval elsewhere, and the branch below builds the
        // same path as buildCodePath.
        int iShibieCode = (int)Math.floor((stockcode) / 1000000);
        int iCode = (stockcode)%1000000;
        String code = "";
        if (iShibieCode == 1) {
            code = String.format("sz/%06d", iCode);
        } else {
            code = String.format("sh/%06d", iCode);
        }
        // nowDataUrl also serves requestQuoteData; the two differ only in where the stock comes
        // from and which callback handles the reply.
        request.key = String.format(UrlConfig.nowDataUrl, code);
        // Quote requests are marked uncompressed, unlike the minute, history and detail requests.
        request.compressed = false;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.callback = new com.soldanix.market.QuoteDataCallback(this);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Builds the same request as requestStockData, but for the stock in marketInterval, and the
     * reply goes to the shared inner QuoteDataCallback.
     */
    public void requestQuoteData(Context context, String action) {
        HttpRequest request = new HttpRequest();
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        int iShibieCode = (int)Math.floor((MarketConfigCache.getInstance().marketInterval) / 1000000);
        int iCode = (MarketConfigCache.getInstance().marketInterval)%1000000;
        String code = "";
        if (iShibieCode == 1) {
            code = String.format("sz/%06d", iCode);
        } else {
            code = String.format("sh/%06d", iCode);
        }
        request.key = String.format(UrlConfig.nowDataUrl, code);
        AppLogger.info("DataService", "********requestQuoteData*********\n" + request.key);
        request.compressed = false;
        request.callback = quoteListener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Caches non-empty data as QUTOE, keyed by the stock the request was made for, then always
     * broadcasts.
     */
    class QuoteDataCallback implements HttpCallback {
        
        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                int marketFlag = MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
                MarketConfigCache.getInstance().put(iShibieCode, iCode, marketFlag, DataType.QUTOE, response);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * Chooses the URL by board: the minute URL when isSpecialBoard is true, otherwise the deal
     * URL. Either way the reply is cached as DETAIL and broadcast on the caller's action.
     */
    public void requestDetailData(Context context, String action) {
        HttpRequest request  = new HttpRequest();
        int iShibieCode = (int)Math.floor((MarketConfigCache.getInstance().marketInterval) / 1000000);
        int iCode = (MarketConfigCache.getInstance().marketInterval)%1000000;
        String code = "";
        if (iShibieCode == 1) {
            code = String.format("sz/%06d", iCode);
        } else {
            code = String.format("sh/%06d", iCode);
        }
        if(MarketConfigCache.getInstance().isSpecialBoard()) {
            request.key = String.format(UrlConfig.minuteDataUrl, code);
            request.compressed = true;
            request.callback = detailListener;
            request.requestMethod = RequestMethod.GET;
            request.responseType = ResponseType.BINARY;
            request.cacheMode = CacheMode.STATIC;
        } else {
            request.key = String.format(UrlConfig.dealDataUrl, code);
            request.compressed = true;
            request.callback = detailListener;
            request.requestMethod = RequestMethod.GET;
            request.responseType = ResponseType.BINARY;
            request.cacheMode = CacheMode.STATIC;
        }
        // Set after the branch because both paths need the same context.
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }
    
    /**
     * Unlike the minute, history and quote callbacks, this one returns on a null or empty response
     * before anything is cached or broadcast, so receivers hear nothing for such a reply.
     */
    class DetailDataCallback implements HttpCallback {
        
        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (response == null || response.length == 0) {
                return;
            }
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                int marketFlag = MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
                MarketConfigCache.getInstance().put(iShibieCode, iCode, marketFlag, DataType.DETAIL, response);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * dynamicTextUrl needs three slots in this order: type, the six-digit code, then a fixed -1.
     */
    public void requestDynamicText(Context context, String action, int type) {
        // Uses plain int division, which gives the same result as the floored form used elsewhere.
        int iShibieCode = MarketConfigCache.getInstance().marketInterval / 1000000;
        int iCode = MarketConfigCache.getInstance().marketInterval % 1000000;
        String stockCode = String.format("%06d", iCode);
        HttpRequest request = new HttpRequest();
        request.headers = null;
        request.requestMethod = RequestMethod.GET;
        // Asks for a text reply with CacheMode.DYNAMIC, unlike the binary STATIC requests here;
        // headers are set to null.
        request.responseType = ResponseType.TEXT;
        request.cacheMode = CacheMode.DYNAMIC;
        // For type 2 and marketInterval 1000001, the format arguments are 2, "000001" and -1.
        request.key = String.format(ApiUrls.dynamicTextUrl, type, stockCode, -1);
        request.callback = broadcastListener;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Queues the three money-flow requests in order: today, change, then 30-day. Each has its own
     * callback, but all three broadcast on the same action with the same extras.
     */
    public void requestAllSnapshots(Context context, String action) {
        requestMoneyFlowToday(context, action);
        requestMoneyFlowChange(context, action);
        requestMoneyFlow30Data(context, action);
    }

    /**
     * Stores a non-empty reply with putCurrent as MONEYFLOWSTOCK_TODAY before checking the
     * request, so the cache updates even when no broadcast is sent. A null or empty reply returns
     * at once, with nothing cached or broadcast.
     */
    class MoneyFlowTodayCallback implements HttpCallback {
        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (response == null || response.length == 0) {
                return;
            }
            MarketConfigCache.getInstance().putCurrent(DataType.MONEYFLOWSTOCK_TODAY, response);
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * Only the six-digit part goes into the URL, so the market number never reaches the server.
     * For marketInterval 1000001 the URL slot gets "000001".
     */
    public void requestMoneyFlowToday(Context context, String action) {
        HttpRequest request = new HttpRequest();
        String code = String.format("%06d", MarketConfigCache.getInstance().marketInterval % 1000000);
        request.key = String.format(UrlConfig.cashFlowDataUrl, code);
        request.compressed = false;
        request.callback = moneyFlowTodayListener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        // The market and code are split again here only to fill the RequestContext.
        int iShibieCode = MarketConfigCache.getInstance().marketInterval / 1000000;
        int iCode = MarketConfigCache.getInstance().marketInterval % 1000000;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Same flow as MoneyFlowTodayCallback, but the reply is stored under
     * MONEYFLOWSTOCK_DATACHANGE.
     */
    class MoneyFlowChangeCallback implements HttpCallback {
        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (response == null || response.length == 0) {
                return;
            }
            MarketConfigCache.getInstance().putCurrent(DataType.MONEYFLOWSTOCK_DATACHANGE, response);
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * Like requestMoneyFlowToday, but it formats cashFlowHalfUrl and the replies go to
     * MoneyFlowChangeCallback.
     */
    public void requestMoneyFlowChange(Context context, String action) {
        HttpRequest request = new HttpRequest();
        String code = String.format("%06d", MarketConfigCache.getInstance().marketInterval % 1000000);
        request.key = String.format(UrlConfig.cashFlowHalfUrl, code);
        request.compressed = false;
        request.callback = moneyFlowChangeListener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        int iShibieCode = MarketConfigCache.getInstance().marketInterval / 1000000;
        int iCode = MarketConfigCache.getInstance().marketInterval % 1000000;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Same flow as the other money-flow callbacks, but the reply is stored under
     * MONEYFLOWSTOCK_30DATA.
     */
    class MoneyFlow30DataCallback implements HttpCallback {
        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (response == null || response.length == 0) {
                return;
            }
            MarketConfigCache.getInstance().putCurrent(DataType.MONEYFLOWSTOCK_30DATA, response);
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * Formats cashFlowHistUrl with the six-digit code; the replies go to MoneyFlow30DataCallback.
     */
    public void requestMoneyFlow30Data(Context context, String action) {
        HttpRequest request = new HttpRequest();
        String code = String.format("%06d", MarketConfigCache.getInstance().marketInterval % 1000000);
        request.key = String.format(UrlConfig.cashFlowHistUrl, code);
        request.compressed = false;
        request.callback = moneyFlow30Listener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        int iShibieCode = MarketConfigCache.getInstance().marketInterval / 1000000;
        int iCode = MarketConfigCache.getInstance().marketInterval % 1000000;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * Same flow as the money-flow callbacks, but the reply is stored under COST with putCurrent.
     * requestCostData is not part of requestAllSnapshots and must be called on its own.
     */
    class CostDataCallback implements HttpCallback {
        @Override
        public void onResponse(HttpRequest request, byte[] response, int netstatus, String str) {
            if (response == null || response.length == 0) {
                return;
            }
            MarketConfigCache.getInstance().putCurrent(DataType.COST, response);
            if (request == null || request.extra == null) {
                return;
            }
            RequestContext requestContext = (RequestContext) request.extra;
            if (requestContext.context == null) {
                return;
            }
            if (response != null && response.length != 0) {
                int iShibieCode = requestContext.market;
                int iCode = requestContext.code;
                MarketConfigCache.getInstance().getMarketFlag(iShibieCode, iCode);
            }
            broadcastBytes(requestContext.context, response, netstatus, requestContext.action);
        }
    }

    /**
     * Formats costDataUrl with the six-digit code, uncompressed and cached statically like the
     * money-flow requests.
     */
    public void requestCostData(Context context, String action) {
        HttpRequest request = new HttpRequest();
        String code = String.format("%06d", MarketConfigCache.getInstance().marketInterval % 1000000);
        request.key = String.format(UrlConfig.costDataUrl, code);
        request.compressed = false;
        request.callback = costListener;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.BINARY;
        request.cacheMode = CacheMode.STATIC;
        int iShibieCode = MarketConfigCache.getInstance().marketInterval / 1000000;
        int iCode = MarketConfigCache.getInstance().marketInterval % 1000000;
        request.extra = new RequestContext(iShibieCode, iCode, context, action);
        request.url = request.key;
        HttpTaskQueue.getInstance().addRequest(request);
    }
}
