/*
 * Handles the reply to a follow toggle on the head post's author. Both success and error dismiss
 * the progress dialog. On status "1", headPost.isfollow becomes whether field 3 is "1"; any other
 * status toasts field 1.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PostFollowCallback implements NetworkRequester.ResponseCallback {
	final PostContentActivity activity;

	PostFollowCallback(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(result)) {

			String[] data = result.split("<\\|>");

			if (data[0].equals("1")) {
				activity.headPost.isfollow = data[3].equals("1");
				// The toasts read "followed successfully" and "cancelled successfully".
				// followLayout is hidden while following and shown again after unfollowing.
				if (activity.headPost.isfollow) {
					ToastUtil.showShortToast(activity, "关注成功");
					activity.followLayout.setVisibility(View.GONE);
				} else {
					ToastUtil.showShortToast(activity, "取消成功");
					activity.followLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.showShortToast(activity, data[1]);
			}
		}

	}

	@Override
	public void onError2(VolleyError error) {
		DialogUtils.dismissProgress();
	}
}
