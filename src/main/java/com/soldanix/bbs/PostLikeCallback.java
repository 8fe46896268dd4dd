package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.model.ThreadFloor;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PostLikeCallback implements NetworkRequester.ResponseCallback {
	final PostContentActivity activity;
	final int type, page;
	final View view;

	PostLikeCallback(PostContentActivity activity, int type, int page, View view) {
		this.activity = activity;
		this.type = type;
		this.page = page;
		this.view = view;
	}

	@Override
	public void onSuccess(String result) {
		if (!TextUtils.isEmpty(result)) {
			AppLogger.error("是否点赞==>>" + result);
			String[] data = result.split("<\\|>");
			if (data[0].equals("1")) {
				// The activity passes (position, type) into the (type, page) slots, so page holds the
				// like type (1 = the head post) and type the reply's index into posts. Field 3 "1"
				// means liked.
				if (page == 1) {
					activity.headPost.isLike = data[3].equals("1");

				} else {
					((ThreadFloor) activity.posts.get(type)).isLike = data[3].equals("1");
				}
			} else {
				ToastUtil.showShortToast(activity, data[1]);
			}
			// Also runs on a failure status, redrawing the current like state.
			activity.adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onError2(VolleyError error) {
		// On a network error, the page, type and view saved at request time are handed to
		// applyLikeState.
		activity.applyLikeState(page, type, view);
	}
}
