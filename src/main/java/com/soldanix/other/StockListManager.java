/*
 * Manages the user's custom stock groups, held in the shared CustomSecuritiesStore, and syncs them
 * with the server. Loads go through StockInfoRequest, whose StockSyncResponse fills the store.
 * Save, sync and delete post form data with the user's uid and report back through SaveResponse,
 * SyncResponse and DeleteResponse. Those classes read this manager's callback and context, so
 * setCallback must run before a request for its result to reach the screen. Save, sync and delete
 * are skipped for guest users.
 */
package com.soldanix.other;

import android.app.Activity;
import android.content.Context;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.customStock.StockInfoRequest;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class StockListManager {
    /**
     * addStock checks the same limit, written there as the literal 1000.
     */
    public static final int MAX_COUNT = 1000;
    /**
     * Read by the response classes, which check it for null before each call.
     */
    Callback callback;
    Context context;
    private NetworkRequester requester;

    public interface Callback {
        void onChanged();

        void onDeleted();

        void onLoaded(boolean hasMore);
    }

    public StockListManager(Context context, NetworkRequester requester) {
        this.context = context;
        this.requester = requester;
        // The store is loaded once when the manager is built, before any getStocks call through
        // it.
        CustomSecuritiesStore.getInstance().load();
    }

    /**
     * Returns true only when the stock was put into the store. A shown login prompt returns false,
     * and so does a total of 1000 or more, with a toast. A non-zero group also puts the stock
     * first in group 0; for example, v = 3 puts it at the front of groups 3 and 0.
     */
    public static boolean addStock(int v, Context context, QuoteInfo quote) {
        boolean added = false;
        if (DialogUtils.showLoginPrompt(context)) {
            added = false;
        } else if (CustomSecuritiesStore.getInstance().countAll() >= 1000) {
            ToastUtil.showShortToast(context, "自选股数量已达上限-1000个");
        } else {
            if (v != 0) {
                CustomSecuritiesStore.getInstance().putFirst(v, quote);
                CustomSecuritiesStore.getInstance().putFirst(0, quote);
            } else {
                CustomSecuritiesStore.getInstance().putFirst(v, quote);
            }
            added = true;
        }
        return added;
    }

    public LinkedList<QuoteInfo> getStocks(int group) {
        return CustomSecuritiesStore.getInstance().getList(group);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * pageNo is passed both to the request and to the response as its mode, and page 1 makes the
     * response clear the group before filling it.
     */
    public void loadStocks(int group, int type, int pageNo) {
        new StockInfoRequest(this.context, this.requester, type, group, pageNo, new StockSyncResponse(this, pageNo, group)).send();
    }

    /**
     * cid and codes are sent exactly as given; the caller builds the codes string.
     */
    public void saveStocks(String idstr, String codes) {
        if (!AppSession.getInstance().getUser().isGuest()) {
            // The cast needs context to be an Activity; any other Context throws
            // ClassCastException here.
            DialogUtils.showProgress((Activity) this.context, "正在保存，请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppSession.getInstance().getUser().getUid() + "");
            params.put("cid", idstr);
            params.put("stocks", codes);
            this.requester.requestPost(params, ApiUrls.SAVE_STOCKS, new SaveResponse(this));
        }
    }

    /**
     * Sends the whole current list of group index as comma-joined codes. Codes 1600519 and 2000001
     * give "1600519,2000001", while a null or empty group sends "".
     */
    public void syncCategory(int index) {
        if (!AppSession.getInstance().getUser().isGuest()) {
            DialogUtils.showProgress((Activity) this.context, "正在保存，请稍后...");
            String stockStr = "";
            if (!(getStocks(index) == null || getStocks(index).size() == 0)) {
                String stocks = "";
                Iterator it = getStocks(index).iterator();
                while (it.hasNext()) {
                    stocks = stocks + String.valueOf(((QuoteInfo) it.next()).StockCode) + ",";
                }
                // Drops the trailing comma left by the loop.
                stockStr = stocks.substring(0, stocks.length() - 1);
            }
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppSession.getInstance().getUser().getUid() + "");
            params.put("category", index + "");
            params.put("stocks", stockStr);
            this.requester.requestPost(params, ApiUrls.SYNC_STOCKS, new SyncResponse(this));
        }
    }

    /**
     * The group id goes as a decimal string under "category", and codes is sent as given.
     */
    public void deleteStocks(int idstr, String codes) {
        if (!AppSession.getInstance().getUser().isGuest()) {
            DialogUtils.showProgress((Activity) this.context, "正在删除，请稍后...");
            Map<String, String> params = new HashMap<>();
            params.put("uid", AppSession.getInstance().getUser().getUid() + "");
            params.put("category", idstr + "");
            params.put("stocks", codes);
            this.requester.requestPost(params, ApiUrls.DELETE_STOCKS, new DeleteResponse(this));
        }
    }
}
