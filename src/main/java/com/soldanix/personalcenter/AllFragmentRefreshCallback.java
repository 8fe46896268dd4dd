/*
 * Handles a reply that needs no state change. A code other than "1" shows arr[1] as a toast, and
 * any non-empty reply redraws the list. Empty replies and network errors are ignored.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class AllFragmentRefreshCallback implements NetworkRequester.ResponseCallback {
    final AllFragment fragment;

    AllFragmentRefreshCallback(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void onSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            String[] arr = data.split("<\\|>");
            if (!arr[0].equals("1")) {
                ToastUtil.showShortToast(fragment.hostActivity, arr[1]);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
