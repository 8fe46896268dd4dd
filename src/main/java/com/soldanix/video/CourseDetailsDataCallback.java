/*
 * Parses the course details response and fills the course details activity's shared fields and
 * views from it. The response is split on "<|>" into sections. Section 0 is a status flag. When it
 * is "1", sections 2 to 7 supply the purchase state, teacher profile, related-lesson share info,
 * article data, display mode and a second purchase flag, and each inner section is split again on
 * "<^>". A section or field that is too short throws, and the catch logs it; fields assigned
 * before the failure keep their new values.
 */
package com.soldanix.video;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseDetailsDataCallback implements NetworkRequester.ResponseCallback {

	final CourseDetailsActivity activity;

	CourseDetailsDataCallback(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onSuccess(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}
		try {
			// "<\\|>" is a regex in which the pipe is escaped to match literally; for example
			// "1<|>ok<|>0" gives result[0] "1", result[1] "ok", result[2] "0".
			String[] result = response.split("<\\|>");
			// 请求成功
			if (result[0].equals("1")) {
				// 设置是否购买选项
				activity.pendingShow = TextUtils.equals(result[2], "1");

				// 获取用户信息
				String[] userInfo = result[3].split("<\\^>");
				// Teacher fields are read in order as uid (0), name (1), image URL (2) and lid
				// (3); the image loads into ivCourseTx with an empty options array.
				ImageLoader2.loadImage(userInfo[2], activity.ivCourseTx, null, new int[0]);
				activity.tvCourseName.setText(userInfo[1]);
				// The profile is created only on the first response and overwritten in place after
				// that, so other holders of this object see the new values.
				if(activity.userInfo == null){
					activity.userInfo = new TeacherProfile();
				}
				activity.userInfo.uid = ToolUtils.parseInt(userInfo[0]);
				activity.userInfo.name = userInfo[1];
				// Only this last teacher field is trimmed before parsing.
				activity.userInfo.lid = ToolUtils.parseInt(userInfo[3].trim());

				// 获取关联课程信息
				String[] lessonInfo = result[5].split("<\\^>");
				if(activity.shareInfo == null){
					// ShareInfo is an inner class, so it is created through the activity
					// instance.
					activity.shareInfo = activity.new ShareInfo();
				}
				// Lesson fields are course id, title, up flag and next flag; each flag hides its
				// button when it is "0" and shows it for any other value, including an empty one.
				activity.shareInfo.courseId = lessonInfo[0];
				activity.shareInfo.title = lessonInfo[1];
				activity.shareInfo.getUpFlag = lessonInfo[2];
				activity.shareInfo.nextFlag = lessonInfo[3];
				if (TextUtils.equals(activity.shareInfo.getUpFlag, "0")) {
					activity.tvGetUpMix.setVisibility(View.GONE);
				} else {
					activity.tvGetUpMix.setVisibility(View.VISIBLE);
				}
				if (TextUtils.equals(activity.shareInfo.nextFlag, "0")) {
					activity.tvNextLesson.setVisibility(View.GONE);
				} else {
					activity.tvNextLesson.setVisibility(View.VISIBLE);
				}

				// 判断直播类型, 处理
				activity.currentMode = ToolUtils.parseInt(result[6]);
				// The mode is applied before the article section is read, so the layout changes
				// even if a later article field is missing.
				activity.setDisplayMode(activity.currentMode);

				// 处理文章信息
				String[] articleInfo = result[4].split("<\\^>");
				// Article field 1 is the code used for the title and class name, and field 3 is
				// the name used to render the content; field 4 is the watch count shown with a 次
				// suffix.
				activity.courseCode = articleInfo[1];
				activity.courseName = articleInfo[3];
				activity.courseController.applyTextSize(activity.linContent
								, activity.courseName);
				activity.tvNumberWatch.setText(articleInfo[4]  + "次");
				// The whole article array is kept so that CourseStatusCallback can start landscape
				// playback later without re-parsing.
				activity.courseParams = articleInfo;

				// The loader starts only when neither flag is "1": sections 2 and 7 both "0" start
				// it, and either one being "1" skips it.
				if ( !activity.pendingShow && !TextUtils.equals(result[7], "1")) {
					activity.startDataLoader();
				}

				// Article field 5 equal to "0", or article mode, shows the code as the title
				// without playback. Otherwise the title is cleared and the code goes to the course
				// view. If purchased, portrait mode starts the player and landscape mode passes
				// the article fields to handleStreamStatus.
				if (TextUtils.equals(articleInfo[5], "0")
						|| activity.currentMode == CourseDetailsActivity.MODE_ARTICLE ) {
					// 显示文章详情
					activity.setTitleText( activity.courseCode);

				} else {
					activity.setTitleText("");
					activity.courseView.setClassName(activity.courseCode);
					// 是否购买
					if (activity.pendingShow || TextUtils.equals(result[7], "1")) {
						// 已购买则开始播放视频
						if (activity.currentMode == CourseDetailsActivity.MODE_PORTRAIT) {
							// 开始播放视频
							activity.startPlayer();
						} else if (activity.currentMode == CourseDetailsActivity.MODE_LANDSCAPE){
							activity.handleStreamStatus(articleInfo);
						}
					}
				}
			} else {
				// For a non-success status, section 1 carries the message shown in the toast.
				ToastUtil.showShortToast(activity.context, result[1]);
			}
		} catch (Exception e) {
			// Index and parse errors from malformed responses end up here and are only logged;
			// nothing shows on screen.
			AppLogger.logException(e);
		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError networkError) {
		ToastUtil.showShortToast(activity.context, "网络错误");
	}
}
