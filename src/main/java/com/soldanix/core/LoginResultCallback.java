/*
 * Relays a user-info response to UserManager. On success the owner parses and stores the reply,
 * and then the listener, if one was given, receives a model rebuilt from the stored values. Errors
 * are ignored.
 */
package com.soldanix.core;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class LoginResultCallback implements NetworkRequester.ResponseCallback
{

	final UserManager owner;
	final UserManager.UserInfoListener listener;

	LoginResultCallback(UserManager me, UserManager.UserInfoListener l)
	{
		owner = me;
		listener = l;
	}

	@Override
	public void onError2(VolleyError volleyError)
	{

	}

	@Override
	public void onSuccess(String response)
	{
		owner.parseUserInfo(response);
		if (listener != null)
			listener.onUserInfo(owner.buildUserModel());
	}
}
