/*
 * Handles one page of private-message history for LivePrivateMsgFragment. Both outcomes stop the
 * load-more footer and clear loadingMore, so PrivateMsgScrollListener may request again. A status
 * "1" reply refreshes the self and peer profiles, prepends the page's messages and repositions the
 * list. Any other status toasts the server message.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LoadHistoryCallback implements NetworkRequester.ResponseCallback {
  final LivePrivateMsgFragment fragment;

  LoadHistoryCallback(LivePrivateMsgFragment fragment) {
    this.fragment = fragment;
  }

  public void onSuccess(String response) {
    fragment.listView.stopLoadMore();
    fragment.loadingMore = false;
    DialogUtils.dismissProgress();
    fragment.loadingView.setVisibility(View.GONE);
    if (!TextUtils.isEmpty(response)) {
      String[] result = response.split("<\\|>");
      if (result[0].equals("1")) {
        // Page 1 replaces the whole list, as after a send in SendMessageCallback; later pages add
        // older rows in front.
        if (fragment.pageIndex == 1) {
          fragment.messages.clear();
        }
        // Field 5 holds six "<^>"-separated values: uid, nickname and avatar URL for self, then
        // the same three for the peer.
        String[] self = result[5].split("<\\^>");
        fragment.selfInfo.uid = ToolUtils.parseInt(self[0]);
        fragment.selfInfo.nickName = self[1];
        fragment.selfInfo.txUrl = self[2];
        fragment.peerInfo.uid = ToolUtils.parseInt(self[3]);
        fragment.peerInfo.nickName = self[4];
        fragment.peerInfo.txUrl = self[5];
        String[] messages = result[6].split("<~>");
        int size = fragment.messages.size();
        // addFirst puts each row at the front, so the page's rows end up in reverse order.
        // Single-field rows, such as the lone empty string from an empty field, are skipped.
        for (String message : messages) {
          String[] row = message.split("<\\^>");
          if (row.length > 1) {
            fragment.messages.addFirst(row);
          }
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.pageIndex == 1) {
          if (fragment.messages.size() > 1) {
            fragment.listView.setSelection(fragment.messages.size() - 1);
          }
        } else {
          // Example: with 20 rows shown and 10 prepended there are 30 rows, so index 10 is
          // selected, which is the row that was first before.
          fragment.listView.setSelection(fragment.messages.size() - size);
        }
        // pageIndex advances only on success, so a failed page is requested again.
        fragment.pageIndex++;
      } else {
        ToastUtil.showShortToast(fragment.getContext(), result[1]);
      }
    }
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {
    fragment.listView.stopLoadMore();
    fragment.loadingMore = false;
    fragment.loadingView.setVisibility(View.GONE);
    DialogUtils.dismissProgress();
  }
}
