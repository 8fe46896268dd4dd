/*
 * Handles the server reply to a favorite toggle. Both paths first dismiss the progress dialog. A
 * successful reply is split on "<|>". When field 0 is "1", field 4 gives the new favorite state,
 * which is stored on the activity, applied to its display and confirmed with a matching toast. Any
 * other status toasts the server's message from field 1.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FavoriteCallback implements NetworkRequester.ResponseCallback {
    final TzgdContentActivity activity;

    FavoriteCallback(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        // An empty or null reply changes no state and shows no toast.
        if (!TextUtils.isEmpty(result)) {
            String[] results = ToolUtils.splitNonEmpty(result, "<\\|>");
            if (TextUtils.equals(results[0], "1")) {
                // Only "1" in field 4 counts as favorited. Any other value clears the flag and
                // shows the removal toast.
                activity.collected = TextUtils.equals(results[4], "1");
                activity.setCollectState(activity.collected);
                if (activity.collected) {
                    ToastUtil.showShortToast(activity, "收藏成功");
                } else {
                    ToastUtil.showShortToast(activity, "取消收藏成功");
                }
            } else {
                ToastUtil.showShortToast(activity, results[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
