/*
 * Decides from the operate-detail reply whether the activity's notify_header is shown. It stays
 * hidden when the sixth field is "1" or currentType is "0", and is shown otherwise. An empty body,
 * a non-"1" status, six or fewer fields, or a transport error leave it as it was.
 */
package com.soldanix.operate;

import com.android.volley.VolleyError;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;

class OperateDetailCallback implements NetworkRequester.ResponseCallback {
  final OperateDetailActivity activity;

  OperateDetailCallback(OperateDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String resData) {
	  AppLogger.debug("resData" + resData);
	  if (TextUtils.isEmpty(resData)) {
	      return;
	  }
	  // Plain String.split keeps empty middle fields in place, so index 5 stays the sixth field.
	  // Trailing empty fields are dropped, which shortens the array.
	  String [] params = resData.split("<\\|>");
	  // split may return an empty array, so the length is checked before params[0] is read.
	  if ((params.length <=5) || !params[0].equals("1"))
	  {
	      return;
	  }

	  if (TextUtils.equals(params[5], "1"))
	  {
	      activity.notify_header.setVisibility(View.GONE);
	  }else if(activity.currentType.equals("0")){
	      activity.notify_header.setVisibility(View.GONE);
	  }else
	      activity.notify_header.setVisibility(View.VISIBLE);
  }

  @Override
  public void onError2(VolleyError error) {

  }
}
