/*
 * Parses one page of a custom stock group from the server into CustomSecuritiesStore. The reply is
 * split on "<|>": field 0 is the status, 1 the error text, 2 the has-more flag and 6 the stock
 * list. Each stock is split from that list on "<~>" and holds "<^>"-separated code, name, price,
 * change rate, change, volume and two "1"/"0" flags. Each branch here, onError included, calls
 * onLoaded on the manager's callback so the list leaves its loading state.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.customStock.StockInfoRequest;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class StockSyncResponse implements StockInfoRequest.Callback {
    final StockListManager manager;
    /**
     * The page number given to loadStocks; 1 marks the first page.
     */
    final int mode;
    final int category;

    StockSyncResponse(StockListManager manager, int mode, int category) {
        this.manager = manager;
        this.mode = mode;
        this.category = category;
    }

    @Override
    public void onSuccess(String content) {
        if (TextUtils.isEmpty(content)) {
            if (this.manager.callback != null) {
                this.manager.callback.onLoaded(false);
            }
        } else {
            String[] result = ToolUtils.splitString(content, "<\\|>");
            if (result[0].equals("1")) {
                // the first page replaces the whole group
                if (mode == 1) {
                    CustomSecuritiesStore.getInstance().clearGroup(category);
                }
                // Saved right after the optional clear and before this page's entries are added.
                CustomSecuritiesStore.getInstance().save();
                String stockList = result[6];
                String[] stockArr = ToolUtils.splitNonEmpty(stockList, "<~>");
                AppLogger.verbose("=======" + stockArr.length);
                // Entries are appended with putLast in server order, so later pages extend the
                // group after earlier ones.
                for (int i = 0; i < stockArr.length; i++) {
                    String[] stockInfo = stockArr[i].split("<\\^>");
                    QuoteInfo quote = new QuoteInfo();
                    quote.StockCode = ToolUtils.parseInt(stockInfo[0]);
                    quote.StockName = stockInfo[1];
                    quote.NowPrice = ToolUtils.parseFloat(stockInfo[2]);
                    quote.markupRate = ToolUtils.parseFloat(stockInfo[3]);
                    quote.zd = ToolUtils.parseFloat(stockInfo[4]);
                    quote.AppendTime = "";
                    quote.vol = ToolUtils.parseFloat(stockInfo[5]);
                    // Both flags are true only for the exact string "1".
                    quote.isBeizhu = stockInfo[6].equals("1");
                    quote.isBuy = stockInfo[7].equals("1");
                    CustomSecuritiesStore.getInstance().putLast(category, quote);
                }
                if (this.manager.callback != null) {
                    // A has-more field of "1" keeps load-more enabled for the next page.
                    this.manager.callback.onLoaded(result[2].equals("1"));
                }
            } else {
                // Shows the server's message, or the whole reply when there is no second field.
                ToastUtil.showShortToast(this.manager.context, result.length > 1 ? result[1] : content);
                if (this.manager.callback != null) {
                    this.manager.callback.onLoaded(false);
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        if (this.manager.callback != null) {
            this.manager.callback.onLoaded(false);
        }
    }
}
