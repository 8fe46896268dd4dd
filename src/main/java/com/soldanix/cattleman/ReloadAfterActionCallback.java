/*
 * After a server action, reloads the details screen from its start. When field 0 of the "<|>"
 * split is "1", it resets pageCursor to "0" and calls loadDetail. Otherwise it toasts field 1.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class ReloadAfterActionCallback implements NetworkRequester.ResponseCallback {

    final CattleManDetailsActivity activity;

    ReloadAfterActionCallback(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                String[] res = ToolUtils.splitNonEmpty(result, "<\\|>");
                if (TextUtils.equals(res[0], "1")) {
                    // The cursor is reset before loadDetail so the first page is fetched, the same
                    // as a refresh in XListRefreshListener, rather than continuing after the last
                    // comment.
                    activity.pageCursor = "0";
                    activity.loadDetail();
                } else {
                    ToastUtil.showShortToast(activity.mContext, res[1]);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {

    }
}
