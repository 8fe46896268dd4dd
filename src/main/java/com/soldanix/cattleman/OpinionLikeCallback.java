/*
 * Applies the reply to a like request to the item it was made for. The reply is split on "<|>".
 * Status "1" updates the item's like flag and count and redraws the list. Any other status shows
 * field 1 as a toast.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

// 点赞的回调
class OpinionLikeCallback implements NetworkRequester.ResponseCallback {
    final CattleManOpinionFragment fragment;
    final CattleManOpinionFragment.OpinionItem item;

    OpinionLikeCallback(CattleManOpinionFragment cattleManOpinionFragment, CattleManOpinionFragment.OpinionItem opinionItem) {
        fragment = cattleManOpinionFragment;
        item = opinionItem;
    }

    @Override
    public void onSuccess(String jsonObject) {
        try {
            if (!TextUtils.isEmpty(jsonObject)) {
                String[] array = ToolUtils.splitNonEmpty(jsonObject, "<\\|>");
                String status = array[0];
                if (TextUtils.equals(status, "1")) {
                    // Field 3 equal to "1" means the item is liked, and field 4 is the new count;
                    // e.g. "1<|>ok<|>x<|>1<|>12" sets favored to true and favorNum to "12".
                    item.favored = TextUtils.equals(array[3], "1");
                    item.favorNum = array[4];
                    // The item is the same object the adapter holds, so notifying is enough to
                    // redraw the row.
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(fragment.getActivity(), array[1]);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * A failed request leaves the like state unchanged and shows nothing.
     */
    @Override
    public void onError2(VolleyError volleyError) {
    }
}
