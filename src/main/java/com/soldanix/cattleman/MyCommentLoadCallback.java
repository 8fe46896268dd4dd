/*
 * Parses a page of comment rows for MyCommentActivity. The status, paging flag and row block are
 * split out, rows are appended to comments, and the adapter is created once and afterwards only
 * notified. An error shows tvEmpty only while no comments are loaded.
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

class MyCommentLoadCallback implements NetworkRequester.ResponseCallback {

    final MyCommentActivity activity;


    MyCommentLoadCallback(MyCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data) {
        // Loading and both pull states end before any early return, so an empty or rejected reply
        // still ends them.
        activity.loading.setVisibility(View.GONE);
        activity.xlv.stopLoadMore();
        activity.xlv.stopRefresh();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        AppLogger.debug("data==" + data);
        String[] groups = ToolUtils.splitNonEmpty(data, "<\\|>");
        // A usable page needs status "1" and at least five fields. In "1<|>ok<|>x<|>1<|>rows",
        // groups[3] is "1" and groups[4] holds the rows.
        if (!TextUtils.equals(groups[0], "1") || groups.length <= 4) {
            if (groups.length > 1) {
                ToastUtil.showShortToast(activity, groups[1]);
            }
            return;
        }
        // Field 3 equal to "1" turns load-more on, and any other value turns it off.
        activity.xlv.setPullLoadEnable(groups[3].equals("1"));
        // Page 1 replaces the list, and later pages append to it.
        if (activity.page == 1) {
            activity.comments.clear();
        }
        // Rows are separated by <~> and fields within a row by <^>.
        String[] items = ToolUtils.splitNonEmpty(groups[4], "<~>");
        for (String item : items) {
            // Rows with fewer than two fields are dropped.
            String[] fields = ToolUtils.splitNonEmpty(item, "<\\^>");
            if (fields.length > 1) {
                activity.comments.add(fields);
            }
        }
        if (activity.adapter == null) {
            // The adapter holds the same comments list, so later notifyDataSetChanged calls show
            // the appended rows.
            activity.adapter = activity.new MyAdapter(activity, activity.comments, R.layout.item_my_comment);
            activity.xlv.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onError2(VolleyError error) {
        if (activity.comments.size() <= 0) {
            activity.tvEmpty.setVisibility(View.VISIBLE);
        }
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        activity.xlv.stopLoadMore();
        activity.xlv.stopRefresh();
    }
}
