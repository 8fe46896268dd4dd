/*
 * Ends a tips request for CattleManTeacherTipsFragment. Success stops list loading and hides
 * loading. It then makes kc visible for an empty reply or passes the data to handleTipsResponse,
 * and an error makes the same view changes without parsing.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class CattleManTeacherTipsLoadCallback implements NetworkRequester.ResponseCallback {

    final CattleManTeacherTipsFragment fragment;


    CattleManTeacherTipsLoadCallback(CattleManTeacherTipsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String data) {
        fragment.stopListLoading();
        fragment.loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(data)) {
            fragment.kc.setVisibility(View.VISIBLE);
            return;
        }
        fragment.handleTipsResponse(data);
    }


    @Override
    public void onError2(VolleyError error) {
        // Views are null-checked only on this error path.
        if (fragment.loading != null) {
            fragment.loading.setVisibility(View.GONE);
        }
        if (fragment.kc != null) {
            fragment.kc.setVisibility(View.VISIBLE);
        }
        fragment.stopListLoading();
    }
}
