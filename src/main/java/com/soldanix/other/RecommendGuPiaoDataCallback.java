/*
 * Fills RecommendGuPiaoActivity's stockList from a reply nested three deep. Each "<|>" part from
 * the third on is split by "<~>" into rows, and each row by "<^>" into fields. Each kept row is
 * appended and marked selected. An error status toasts the message. The loading view is hidden on
 * every reply and on error.
 */
package com.soldanix.other;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class RecommendGuPiaoDataCallback implements NetworkRequester.ResponseCallback {

    final RecommendGuPiaoActivity activity;

    RecommendGuPiaoDataCallback(RecommendGuPiaoActivity recommendGuPiaoActivity) {
        activity = recommendGuPiaoActivity;
    }

    @Override
    public void onSuccess(String response) {
        activity.loading.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(response)) {
            String[] split = response.split("<\\|>");
            if (split[0].equals("1")) {
                for (int i = 2; i < split.length; i++) {
                    String[] split2 = split[i].split("<\\~>");
                    for (int j = 0; j < split2.length; j++) {
                        String[] split3 = split2[j].split("<\\^>");
                        // A row needs at least two fields: "1<|>x<|>a<^>b<~>c" adds only
                        // ["a","b"], because "c" has no "<^>".
                        if (split3.length > 1) {
                            activity.stockList.add(split3);
                            // The selection is keyed by the item's position in the list, and
                            // starts as true.
                            activity.selectedMap.put(activity.stockList.size() - 1, true);
                        }
                    }
                }
            } else {
                ToastUtil.showShortToast(activity, split.length > 1 ? split[1] : response);
            }
            // The adapter is refreshed for both statuses, but an empty reply skips it.
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.loading.setVisibility(View.GONE);
    }

}
