/*
 * Updates one comment row after a server action on it. The callback holds that row's position in
 * commentList. On a reply whose field 0 is "1", it copies fields 3 and 4 into the row's slots 8
 * and 9 and refreshes the adapter. Otherwise it toasts field 1. Any exception is logged.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CommentStatusCallback implements NetworkRequester.ResponseCallback {

    final CattleManDetailsActivity activity;
    final int position;

    CommentStatusCallback(CattleManDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                String[] data = ToolUtils.splitNonEmpty(result, "<\\|>");
                if (TextUtils.equals(data[0], "1")) {
                    // The position was captured when the request was built. Each row array needs
                    // at least ten slots, and the reply at least five fields, or the write throws
                    // into the catch.
                    activity.commentList.get(position)[8] = data[3];
                    activity.commentList.get(position)[9] = data[4];
                    if (activity.commentAdapter != null)
                        activity.commentAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(activity.mContext, data[1]);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {

    }
}
