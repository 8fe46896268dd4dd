/*
 * Fills StockInfoActivity's news list from a paged reply and manages its loading, refresh and
 * empty views. The reply is split on "<|>" into status, message, a more-pages flag and the rows.
 * Page 1 replaces the list, later pages append to it, and page advances by one after each
 * successful reply.
 */
package com.soldanix.customStock;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class StockNewsCallback implements NetworkRequester.ResponseCallback {
    final StockInfoActivity activity;

    StockNewsCallback(StockInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        try {
            activity.loading.setVisibility(View.GONE);
            activity.xlv.stopRefresh();
            activity.xlv.stopLoadMore();
            String[] res = content.split("<\\|>");
            if (res[0].equals("1")) {
                // Load-more stays enabled only while field 2 is "1".
                activity.xlv.setPullLoadEnable(res[2].equals("1"));

                if (activity.page == 1) {
                    activity.items.clear();
                }
                activity.xlv.setPullLoadEnable(res[2].equals("1"));

                // A reply with only three fields, or an empty fourth field, gives no rows. Each
                // row is split on "<^>" and kept as a raw string array.
                String[] rows = res.length > 3 && res[3].length() > 0 ? res[3].split("<~>") : new String[0];
                for (int i = 0; i < rows.length; i++) {
                    String row = rows[i];
                    String[] item = row.split("<\\^>");
                    activity.items.add(item);
                }

                if (activity.items.size() == 0) {
                    activity.noData.setVisibility(View.VISIBLE);
                }
                activity.page++;
                activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(activity, res[1]);
                activity.noData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Parsing errors show the empty view, and page is not advanced.
            activity.noData.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(VolleyError e) {
        activity.loading.setVisibility(View.GONE);
        activity.xlv.stopRefresh();
        activity.xlv.stopLoadMore();
    }
}
