/*
 * Applies the server reply to one row's like request and then redraws the list. Errors are
 * ignored.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LikeRequestCallback implements NetworkRequester.ResponseCallback
{
	final int position;
	final PostListAdapter adapter;

	LikeRequestCallback(PostListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onSuccess(String response)
	{
		if (!TextUtils.isEmpty(response)) {
			// Reply fields are split on "<|>". When field 0 is "1", field 3 decides the like flag,
			// and "1" marks the post liked. Any other status shows field 1 as a toast. The count
			// that like() already changed is left as it is.
			String s[] = response.split("<\\|>");
			if (s[0].equals("1")) { // 返回结果为正常
				adapter.items.get(position).isLike = s[3].equals("1");
			} else {
				ToastUtil.showShortToast(adapter.context, s[1]);
			}

			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError2(VolleyError nerror)
	{
	}
}
