/*
 * Parses the paged reply for CattleManHistorySubjectActivity into its data list. The reply splits
 * on "<|>" into a status, a message, a next page number at field 2 and a row block at field 3.
 * Rows split on "<~>" and columns on "<^>". The page field works as a cursor: it is read to decide
 * whether to clear the list, then overwritten from the reply. The adapter is built once and
 * notified after that.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HistorySubjectDataCallback implements NetworkRequester.ResponseCallback {
    final CattleManHistorySubjectActivity activity;

    HistorySubjectDataCallback(CattleManHistorySubjectActivity cattleManHistorySubjectActivity) {
        activity = cattleManHistorySubjectActivity;
    }

    @Override
    public void onSuccess(String resData) {
        int i;
        activity.loading.setVisibility(View.GONE);
        activity.historySunbjectXlv.stopRefresh();
        activity.historySunbjectXlv.stopLoadMore();
        if (!TextUtils.isEmpty(resData)) {
            AppLogger.debug("resData==" + resData);
            String[] ResponseStatus = ToolUtils.splitNonEmpty(resData, "<\\|>");
            // Success requires status "1" and at least four fields; e.g. "1<|>m<|>5<|>a<^>b" sets
            // page to 5 and adds one row {a, b}.
            if (ResponseStatus[0].equals("1") && ResponseStatus.length > 3) {
                // A reply to a page-0 request replaces the list; replies to any other page append
                // to it.
                if (activity.page == 0) {
                    activity.data.clear();
                }
                activity.page = Integer.parseInt(ResponseStatus[2]);
                // Page "0" in the reply means there is nothing more to load, so pull-to-load is
                // disabled.
                activity.historySunbjectXlv.setPullLoadEnable(!ResponseStatus[2].equals("0"));
                String[] second = ToolUtils.splitNonEmpty(ResponseStatus[3], "<~>");
                int length = second.length;
                for (i = 0; i < length; i++) {
                    String[] thrid = ToolUtils.splitNonEmpty(second[i], "<\\^>");
                    // Entries with fewer than two columns are dropped.
                    if (thrid.length > 1) {
                        activity.data.add(thrid);
                    }
                }
                if (activity.adapter == null) {
                    activity.adapter = activity.new HistorySubjectAdapter(activity, activity.data, R.layout.item_history_subject);
                    activity.historySunbjectXlv.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
            } else if (ResponseStatus != null && ResponseStatus.length > 1) {
                ToastUtil.showShortToast(activity, ResponseStatus[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
        // On failure, the rows and page stay as they are, so the next pull asks for the same page
        // again.
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        activity.historySunbjectXlv.stopRefresh();
        activity.historySunbjectXlv.stopLoadMore();
    }
}
