/*
 * Loads a page of TradeFragment's list from a "<|>"-separated reply. Field 0 "1" is success and
 * field 2 "1" means more pages exist; every field from index 3 on is one row, split on "<~>". Both
 * success and network error hide the loading view and stop the list's refresh and load-more
 * animations.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class TradeFragmentCallback implements NetworkRequester.ResponseCallback {
    final TradeFragment fragment;

    TradeFragmentCallback(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onSuccess(String response) {
        // A reply arriving while loading or xlv is null is dropped without touching items.
        if (this.fragment.loading == null || this.fragment.xlv == null) {
            return;
        }
        this.fragment.loading.setVisibility(View.GONE);
        this.fragment.xlv.stopLoadMore();
        this.fragment.xlv.stopRefresh();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                this.fragment.xlv.setPullLoadEnable(arr[2].equals("1"));
                // Page 1 replaces the rows and later pages append, so the reply
                // "1<|>ok<|>0<|>a<~>b" on page 2 adds [a, b] and turns load-more off.
                if (this.fragment.pageNo == 1) {
                    this.fragment.items.clear();
                }
                for (int i = 3; i < arr.length; i++) {
                    this.fragment.items.add(arr[i].split("<~>"));
                }
                this.fragment.adapter.notifyDataSetChanged();
                return;
            }
            ToastUtil.showShortToast(this.fragment.getContext(), arr[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A failed load-more leaves the page counter where it was before the request.
        if (this.fragment.pageNo > 1)
            this.fragment.pageNo--;
        if (this.fragment.loading == null || this.fragment.xlv == null) {
            return;
        }
        this.fragment.loading.setVisibility(View.GONE);
        this.fragment.xlv.stopLoadMore();
        this.fragment.xlv.stopRefresh();
    }
}
