/*
 * Parses the user search reply, a string of fields separated by "<|>". Field 0 is the status ("1"
 * means success), field 1 is a message shown on failure, field 2 is the last page, field 4 lists
 * stocks and field 5 lists users. Inside a list, entries are split by "<^>" and columns by "<~>".
 * Page 1 rebuilds the header and the stock strip, and later pages append users.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SearchUserResponseListener implements NetworkRequester.ResponseCallback {
    final SearchUserActivity activity;

    SearchUserResponseListener(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The spinner is stopped first, so it also ends for an empty body or a failed status.
        activity.listView.stopLoadMore();
        if (!TextUtils.isEmpty(result)) {
            String[] config = result.split("<\\|>");
            if (config[0].equals("1")) {
                // Page 1 means a new search: old users are dropped, load-more is turned back on,
                // and the header and stock strip are rebuilt.
                if (activity.page == 1) {
                    activity.users.clear();
                    activity.listView.setPullLoadEnable(true);
                    activity.addHeader();
                    activity.stocksLayout.removeAllViews();
                    if (config.length >= 5) {
                        String[] stocks = config[4].split("<\\^>");
                        for (String stock : stocks) {
                            String[] codes = stock.split("<~>");
                            // Stock entries with fewer than two columns add no view.
                            if (codes.length > 1) {
                                activity.addStockView(codes);
                            }
                        }
                        // The stock section is hidden when no entry produced a view.
                        if (activity.stocksLayout.getChildCount() < 1) {
                            activity.searchLayout.setVisibility(View.GONE);
                        } else {
                            activity.searchLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // This check runs before page is incremented. When page equals field 2 there is
                // nothing more to load. For example, with page 3 and field "3", load-more is
                // turned off.
                if (activity.page == ToolUtils.parseInt(config[2])) {
                    activity.listView.setPullLoadEnable(false);
                }
                // With no user field, page stays unchanged and the list is only redrawn.
                if (config.length < 6) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    String[] list = ToolUtils.splitNonEmpty(config[5], "<\\^>");
                    for (String user : list) {
                        String[] col = ToolUtils.splitString(user, "<~>");
                        // A user row needs an avatar URL, a nickname and a uid. Shorter rows are
                        // dropped.
                        if (col.length < 3) {
                            continue;
                        }
                        UserInfo2 userInfo = new UserInfo2();
                        userInfo.txUrl = col[0];
                        userInfo.nickName = col[1];
                        userInfo.uid = ToolUtils.parseInt(col[2]);
                        activity.users.add(userInfo);
                    }
                    // Page advances only when field 5 was present, even if that field held no
                    // valid rows.
                    activity.page++;
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showShortToast(activity, config[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // On a network error only the spinner stops. The users list and page are kept.
        activity.listView.stopLoadMore();
    }
}
