/*
 * Handles the reply to a binding-status request for AccountBindingActivity. Both callbacks first
 * hide the loading view. A non-empty reply goes to handleBindingStatus, while an empty reply or a
 * request error shows the network-failure toast.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class AccountBindingStatusCallback
  implements NetworkRequester.ResponseCallback
{
  final AccountBindingActivity activity;
  
  AccountBindingStatusCallback(AccountBindingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String response)
  {
    // loading may be null, so both callbacks check it before hiding it; without the check they
    // would throw before reaching the toast.
    if (activity.loading != null) {
      activity.loading.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(response))
    {
      // An empty body counts as a network failure and never reaches handleBindingStatus.
      activity.showToast("网络不给力");
      return;
    }
    activity.handleBindingStatus(response);
  }
  
  @Override
  public void onError2(VolleyError error)
  {
    if (activity.loading != null) {
      activity.loading.setVisibility(View.GONE);
    }
    activity.showToast("网络不给力");
  }
}
