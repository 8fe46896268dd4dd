/*
 * Applies the holdings reply for MncgActivity. Success hands the text to applyData and toggles the
 * empty view by holdings count, while errors and empty replies hide the loading and ad views.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;

class MncgLoadCallback implements NetworkRequester.ResponseCallback {
    final MncgActivity activity;

    MncgLoadCallback(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultString) {
        activity.listView.stopRefresh();
        // An empty reply leaves kcView as it was, because the method returns before the holdings
        // check.
        if (TextUtils.isEmpty(resultString)) {
            activity.adLayout.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            return;
        }
        activity.applyData(resultString);
        if (activity.holdings.size() == 0) {
            activity.kcView.setVisibility(View.VISIBLE);
        } else {
            activity.kcView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(VolleyError arg0) {
        // On error the empty view reflects holdings loaded earlier, since the holdings list is not
        // cleared here.
        if (activity.holdings.size() == 0) {
            activity.kcView.setVisibility(View.VISIBLE);
        } else {
            activity.kcView.setVisibility(View.GONE);
        }
        activity.listView.stopRefresh();
        activity.loadingView.setVisibility(View.GONE);
        activity.adLayout.setVisibility(View.GONE);
        activity.adLine.setVisibility(View.GONE);
    }
}
