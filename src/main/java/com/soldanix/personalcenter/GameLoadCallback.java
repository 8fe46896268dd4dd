/*
 * Fills the game list from a paged reply. Field 0 is the status, field 2 equal to "1" keeps
 * load-more on, and each field from 3 on is one "<~>"-separated game record.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.ToastUtil;

class GameLoadCallback implements ResponseCallback {
    final GameFragment fragment;

    GameLoadCallback(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public void onSuccess(String response) {
        // Reset first so the pull states stop even for an empty or failed reply.
        this.fragment.loading.setVisibility(View.GONE);
        this.fragment.xlv.stopLoadMore();
        this.fragment.xlv.stopRefresh();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                this.fragment.xlv.setPullLoadEnable(arr[2].equals("1"));
                // Page 1 replaces the list and later pages append; this callback leaves page
                // unchanged.
                if (this.fragment.page == 1) {
                    this.fragment.games.clear();
                }
                for (int i = 3; i < arr.length; i++) {
                    String[] detail = arr[i].split("<~>");
                    this.fragment.games.add(detail);
                }
                this.fragment.adapter.notifyDataSetChanged();
                return;
            }
            // A status other than "1" shows field 1 as a toast and keeps the current rows.
            ToastUtil.showShortToast(this.fragment.getActivity(), arr[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.fragment.loading.setVisibility(View.GONE);
        this.fragment.xlv.stopLoadMore();
        this.fragment.xlv.stopRefresh();
    }
}
