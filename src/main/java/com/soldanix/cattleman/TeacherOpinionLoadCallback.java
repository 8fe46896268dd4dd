/*
 * Ends an opinion request for CattleManTeacherOpinionFragment. Both outcomes stop the loading
 * state and hide the loading view. An empty reply or a network error shows kc, and a non-empty
 * reply goes to handleResponse.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;

class TeacherOpinionLoadCallback implements NetworkRequester.ResponseCallback {
    final CattleManTeacherOpinionFragment fragment;

    TeacherOpinionLoadCallback(CattleManTeacherOpinionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final String s) {
        fragment.stopLoading();
        fragment.loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(s)) {
            fragment.kc.setVisibility(View.VISIBLE);
            return;
        }
        fragment.handleResponse(s);
    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {
        if (fragment.loading != null) {
            fragment.loading.setVisibility(View.GONE);
        }
        if (fragment.kc != null) {
            fragment.kc.setVisibility(View.VISIBLE);
        }
        fragment.stopLoading();
    }
}
