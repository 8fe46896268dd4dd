/*
 * Queries the CBG endpoint for the current user and reports the outcome through an optional
 * QueryCallback. queryPage shows progress only for resultType 0 and hands the response to
 * CbgResultListener, which can also open CBGActivity. queryItem always sends type 0 but uses
 * QueryResultListener, which shows no progress and opens no activity. The listeners read the
 * callback field when the response arrives, so it must be set before then; a null callback is
 * skipped.
 */
package com.soldanix.action;

import android.app.Activity;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;

public class ProductQuery {
    Activity activity;
    private NetworkRequester requester;
    QueryCallback callback;
    
    public ProductQuery(Activity activity, NetworkRequester requester) {
        this.activity = activity;
        this.requester = requester;
    }
    
    public void queryPage(int id, int resultType, int index) {
        if (resultType == 0) {
            DialogUtils.showProgress(activity, "正在检索,请稍后...");
        }
        String url = String.format(ApiUrls.CBG_QUERY_URL, id, AppSession.getInstance().getUser().getUserId(), 1, resultType, index);
        requester.requestGet(url, new CbgResultListener(this, resultType, id));
    }
    
    /** The name some screens use for {@link #queryPage}. */
    public void loadPage(int id, int resultType, int index) {
        queryPage(id, resultType, index);
    }

    public void queryItem(int id, int index) {
        String url = String.format(ApiUrls.CBG_QUERY_URL, id, AppSession.getInstance().getUser().getUserId(), 1, 0, index);
        requester.requestGet(url, new QueryResultListener(this));
    }
    
    /**
     * Returns this so setup can chain, e.g. new ProductQuery(a, r).setCallback(cb).queryItem(id,
     * 0).
     */
    public ProductQuery setCallback(QueryCallback queryCallback) {
        callback = queryCallback;
        return this;
    }
    
    public interface QueryCallback {
        void onResult(boolean success, String res);
        void onFailure();
    }

}
