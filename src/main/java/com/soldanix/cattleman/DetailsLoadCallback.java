/*
 * Handles the result of the detail request for CattleManDetailsActivity. On success or failure it
 * ends the list loading state and hides the loading view. It then either renders the detail text
 * or shows the kc view when there is nothing to render.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;

class DetailsLoadCallback implements NetworkRequester.ResponseCallback {
  final CattleManDetailsActivity activity;

  DetailsLoadCallback(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onSuccess(String response) {
    // stopListLoading runs before any view is touched, on both the success and error paths.
    activity.stopListLoading();
    activity.loading.setVisibility(View.GONE);
    // A null or empty response counts as no data, so kc is shown and renderDetail is not called.
    if (TextUtils.isEmpty(response)) {
      activity.kc.setVisibility(View.VISIBLE);
    } else {
      activity.renderDetail(response);
    }
  }

  @Override public void onError2(com.android.volley.VolleyError error) {
    // The error path null-checks both views, while onSuccess assumes they exist.
    if (activity.loading != null) {
      activity.loading.setVisibility(View.GONE);
    }
    if (activity.kc != null) {
      activity.kc.setVisibility(View.VISIBLE);
    }
    activity.stopListLoading();
  }
}
