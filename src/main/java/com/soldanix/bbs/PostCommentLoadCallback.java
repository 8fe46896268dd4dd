/*
 * Applies a page of replies to PostContentActivity. The page given at construction travels with
 * this callback to parsePosts, so each request keeps its own page number. Every outcome hides the
 * loading view and ends refresh and load-more. A status "1" reply sets whether more can load and
 * hands field 5 to parsePosts; any other status toasts field 1.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.jiongbull.jlog.JLog;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PostCommentLoadCallback implements NetworkRequester.ResponseCallback {
    final PostContentActivity activity;
    final int page;

    PostCommentLoadCallback(PostContentActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
        JLog.e(result);
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (!TextUtils.isEmpty(result)) {

            // Unlike the other callbacks, this one splits with ToolUtils.splitNonEmpty. Comparing
            // with TextUtils.equals yields false rather than throwing if data[0] is null.
            String[] data = ToolUtils.splitNonEmpty(result, "<\\|>");

            if (TextUtils.equals(data[0], "1")) {

                // A field-2 value of 0 or below disables load-more, and any positive value enables
                // it, so the flag is set afresh on every page.
                if (ToolUtils.parseInt(data[2]) <= 0) {
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setPullLoadEnable(true);
                }

                activity.parsePosts(page, data[5]);

            } else {
                ToastUtil.showShortToast(activity, data[1]);
            }
        }

    }

    @Override
    public void onError2(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }
}
