/*
 * Handles the reply to a request made by AlreadyBoughtProductActivity. A non-empty body is split
 * on the literal "<|>". When the first field is "1", the sixth field decides the activity's
 * notify_header: "1" hides it and anything else shows it. onError2 leaves the view unchanged.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;

class AlreadyBoughtCallback implements NetworkRequester.ResponseCallback
{
	final AlreadyBoughtProductActivity activity;
	
	AlreadyBoughtCallback(AlreadyBoughtProductActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String responseData)
	{
		AppLogger.debug("resData" + responseData);
		if(!TextUtils.isEmpty(responseData))
		{
			String[] cmd = responseData.split("<\\|>");
			if(cmd[0].equals("1"))
			{
				// Index 5 needs six fields, so "1<|>a<|>b<|>c<|>d" has only five and leaves the
				// header as it was.
				if(cmd.length > 5)
				{
					if (TextUtils.equals(cmd[5], "1")) {
						activity.notify_header.setVisibility(View.GONE);
					} else {
						activity.notify_header.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onError2(VolleyError error)
	{
		
	}
}
