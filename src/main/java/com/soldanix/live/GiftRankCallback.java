package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Gift ranking reply, in the ranking format of LIVE_RANK_URL: "1" then one row per "<|>" section,
 * fields split by "<~>" (rows with one field are dropped); page 1 replaces the rows, and page
 * advances after each success. Any other status shows field 1.
 */
class GiftRankCallback implements NetworkRequester.ResponseCallback {
    final LiveGiftRankActivity activity;

    GiftRankCallback(LiveGiftRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (TextUtils.isEmpty(response)) return;
        String[] result = response.split("<\\|>");
        if (result[0].equals("1")) {
            if (activity.page == 1)
                activity.gifts.clear();
            for (int i = 1; i < result.length; i++) {
                String[] data = result[i].split("<~>");
                if (data.length > 1) {
                    activity.gifts.add(data);
                }
            }
            activity.adapter.notifyDataSetChanged();
            activity.page++;
        } else if (result.length > 1) {
            ToastUtil.show(activity, result[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }
}
