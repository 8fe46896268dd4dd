/*
 * Sends one GET query built from a request type and the session user's id while showing a progress
 * dialog, then parses the <|>-separated reply. Status 1 passes field 3 to the ResultListener; any
 * other status shows field 1 as a toast. The dialog is dismissed on both success and error.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

public class RequestCallback
    implements NetworkRequester.ResponseCallback {

  int requestType;
  NetworkRequester request;
  ResultListener listener;
  Context context;


  public RequestCallback(Context context, NetworkRequester requester, int type,
      ResultListener l) {
    this.context = context;
    this.requestType = type;
    this.request = requester;
    this.listener = l;
  }

  public  void sendRequest(){
    // Nothing is sent when showLoginPrompt returns true; context must be an Activity for the
    // progress cast.
    if(!DialogUtils.showLoginPrompt(context)){
      DialogUtils.showProgress((Activity)context, "请稍后...");
      // QUERY_URL is formatted with the type first and the user id second, so its placeholders
      // must take them in that order.
      request.requestGet(String.format(ApiUrls.QUERY_URL, requestType, AppSession.getInstance().getUser().getUserId()), this);
    }
  }

  @Override
  public void onSuccess(String response) {
    DialogUtils.dismissProgress();
    if (!TextUtils.isEmpty(response)) {
      String[] result = response.split("<\\|>");
      if (result[0].equals("1")) {
          // A success reply needs at least four fields; field 3 is passed on as a raw string.
          listener.onResult(result[3]);
      } else {
        ToastUtil.showShortToast(context, result[1]);
      }
    }
  }

  @Override
  public void onError2(VolleyError error) {
    // Errors only close the dialog, and the listener is not called.
    DialogUtils.dismissProgress();
  }

  public interface ResultListener{
    void onResult(String result);
  }
}
