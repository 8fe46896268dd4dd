/*
 * Hands the room-data reply unchanged to applyRoomInfo, which does all the parsing. Network errors
 * are ignored, so the room keeps what it already shows.
 */
package com.soldanix.live;

import com.soldanix.action.NetworkRequester;

class LiveDataCallback implements NetworkRequester.ResponseCallback {
  final LiveRoomTabActivity activity;

  LiveDataCallback(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String response) {
    activity.applyRoomInfo(response);
  }

  @Override
  public void onError2(com.android.volley.VolleyError error) {

  }
}
