/*
 * Handles a status response split on "<|>". A "1" status cancels the activity's data loader and
 * starts playback for the current mode, reusing the article fields saved by
 * CourseDetailsDataCallback. Any other status shows section 1 as a toast. That case and a network
 * error both restart the loader, but only when one already exists.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CourseStatusCallback implements NetworkRequester.ResponseCallback {

	final CourseDetailsActivity activity;

	CourseStatusCallback(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onSuccess(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}
		try {
			String[] result = response.split("<\\|>");
			// 如果请求成功
			if (result[0].equals("1")) {
				// 停止请求
				if ( activity.dataLoader != null) {
					// The loader is cancelled before playback starts so it does not request the
					// status again.
					activity.dataLoader.cancel();
				}
				// 根据类型, 加载视频/文章
				if (activity.currentMode == CourseDetailsActivity.MODE_PORTRAIT) {
					activity.startPlayer();
				} else if (activity.currentMode == CourseDetailsActivity.MODE_LANDSCAPE){
					// Landscape playback needs the saved article fields; when they are null or
					// empty, nothing is started.
					if (activity.courseParams != null && activity.courseParams.length != 0) {
						activity.handleStreamStatus(activity.courseParams);
					}
				}
			} else {
				ToastUtil.showShortToast(activity.context, result[1]);
				// 重新请求数据
				if ( activity.dataLoader != null) {
					// The retry happens only if a loader was created earlier; this callback never
					// creates one.
					activity.startDataLoader();
				}
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError networkError) {
		// 重新请求数据
		if ( activity.dataLoader != null) {
			activity.startDataLoader();
		}
	}
}
