/*
 * Shows or hides the stock cost activity's notify header according to a flag in the server
 * response.
 */
package com.soldanix.market;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;

class NotifyResponseCallback implements NetworkRequester.ResponseCallback {
  final StrategyStockCostActivity activity;

  NotifyResponseCallback(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    AppLogger.debug("resData" + response);
    if (!TextUtils.isEmpty(response)) {
      String[] array = response.split("<\\|>");
      // This needs status "1" and six or more "<|>" fields. Field 5 equal to "1" hides the header
      // and any other value shows it; otherwise the header stays as it is.
      if (array[0].equals("1") && array.length > 5) {
        if (TextUtils.equals(array[5], "1")) {
          activity.notify_header.setVisibility(View.GONE);
        }
        else {
          activity.notify_header.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {

  }
}
