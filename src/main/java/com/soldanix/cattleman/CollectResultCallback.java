/*
 * Applies the server's reply to a collect toggle on the details screen. The reply is split by
 * ToolUtils.splitNonEmpty on the literal "<|>" separator. Field 0 of "1" means success, field 2
 * gives the new state, and field 1 carries the failure message. On success the collect label and a
 * toast are updated. A reply with too few fields throws, and the exception is logged and
 * swallowed.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CollectResultCallback implements NetworkRequester.ResponseCallback {

    final CattleManDetailsActivity activity;

    CollectResultCallback(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                String[] res = ToolUtils.splitNonEmpty(result, "<\\|>");
                // Set for every non-empty reply before the status is checked, so failed replies
                // set it too.
                activity.hasNewComment = true;
                if (TextUtils.equals(res[0], "1")) {
                    int type;
                    // Maps the state code to a local case. "1" becomes 0 (collected) and "2"
                    // becomes 1 (not collected). Any other value becomes -1, which the second
                    // switch has no case for, so the label and toast stay unchanged.
                    switch (res[2]) {
                        case "1":
                            type = 0;
                            break;
                        case "2":
                            type = 1;
                            break;
                        default:
                            type = -1;
                            break;
                    }

                    switch (type) {
                        case 0:
                            activity.collectText.setText("已收藏");
                            ToastUtil.showShortToast(activity.mContext, "收藏成功");
                            break;
                        case 1:
                            activity.collectText.setText("收藏");
                            ToastUtil.showShortToast(activity.mContext, "取消收藏");
                            break;
                    }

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
