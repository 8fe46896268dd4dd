/*
 * A POST string request whose form body is the caller's map, logged entry by entry under the
 * requester's tag each time Volley asks for it. Headers follow the same commonParamsEnabled rule
 * as CommonParamsRequest and carry the same five session fields.
 */
package com.soldanix.action;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.jiongbull.jlog.JLog;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApkFileName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class PostParamsRequest extends StringRequest
{
  final NetworkRequester owner;
  /**
   * Kept as given, without a copy. The map must not be null, and its keys and values must be
   * Strings, because getParams casts them for the log and Volley encodes them as form fields.
   */
  final Map params;

  PostParamsRequest(NetworkRequester requester, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params)
  {
    super(method, url, listener, errorListener);
    this.owner = requester;
    this.params = params;
  }

  /**
   * Returns the caller's map itself, so changes the caller makes before Volley reads it end up in
   * the body.
   */
  protected Map<String, String> getParams()
    throws AuthFailureError
  {
    Iterator iterator = this.params.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      JLog.d("=== " + this.owner.requestTag + " ==参数=", (String)entry.getKey() + " ---> " + (String)entry.getValue());
    }
    return this.params;
  }

  public Map<String, String> getHeaders()
    throws AuthFailureError
  {
    // With common params off, no session fields are sent.
    if (!this.owner.commonParamsEnabled)
      return super.getHeaders();
    // Rebuilt on each call so the current token and user are sent; AppSession must hold a user
    // here.
    HashMap headers = new HashMap();
    headers.put("token", LoginManager.notice);
    headers.put("imei", ApkFileName.getImei(this.owner.activity));
    headers.put("uid", "" + AppSession.getInstance().getUser().getUid());
    headers.put("app", "android");
    headers.put("ver", ApkFileName.getVersionName(this.owner.activity));
    return headers;
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response)
  {
    return super.parseNetworkResponse(response);
  }
}
