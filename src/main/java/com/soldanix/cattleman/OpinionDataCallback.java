/*
 * Handles the opinion list reply. Loading indicators stop on every path. A non-empty reply is
 * passed to parseOpinions. An empty reply or a failure shows the kc view instead.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class OpinionDataCallback implements NetworkRequester.ResponseCallback {
    final CattleManOpinionFragment fragment;

    OpinionDataCallback(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onSuccess(String jsonObject) {
        // stopLoading runs before the empty check, so the indicators stop even when nothing is
        // parsed.
        fragment.stopLoading();
        fragment.loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(jsonObject)) {
            fragment.kc.setVisibility(View.VISIBLE);
        } else {
            fragment.parseOpinions(jsonObject);
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
        // On failure, loading and kc are null-checked before use, and stopLoading still runs at
        // the end.
        if (fragment.loading != null) {
            fragment.loading.setVisibility(View.GONE);
        }
        if (fragment.kc != null) {
            fragment.kc.setVisibility(View.VISIBLE);
        }
        fragment.stopLoading();
    }
}
