/*
 * Parses the global quote response into the fragment's quote list and redraws the adapter. On a
 * non-success status it shows the server message as a toast.
 */
package com.soldanix.market;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class GlobalStockListCallback implements NetworkRequester.ResponseCallback {
  final MarketGlobalFragment fragment;

  GlobalStockListCallback(MarketGlobalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    if (!TextUtils.isEmpty(response)) {
      // Fields are split on the literal "<|>". Field 0 is the status, and "1" means success; field
      // 1 holds the message.
      String[] array = response.split("<\\|>");
      if (array[0].equals("1")) {
        // The old quotes are cleared first, so each successful response replaces the list.
        fragment.quotes.clear();
        String[] quotesStr = array[2].split("<~>");
        for (String quote : quotesStr) {
          // Records are split on "<~>" and fields on "^". A record needs three or more fields to
          // be kept, so "a<^>b" is dropped.
          String[] quoteSplit = quote.split("<\\^>");
          if (quoteSplit.length > 2) {
            fragment.quotes.add(quoteSplit);
          }
        }
        fragment.adapter.notifyDataSetChanged();
      }
      else {
        ToastUtil.showShortToast(fragment.getActivity(), array[1]);
      }
    }
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {

  }
}
