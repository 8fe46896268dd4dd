/*
 * Builds and shows the course share dialog when run from the activity's handler, filling its
 * title, link and texts from the share info and teacher profile.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.soldanix.action.ShareDialog;
import com.soldanix.simulatetrade.application.ApiUrls;

class ShareCourseRunnable implements Runnable {

	final CourseToolbarActions owner;

	ShareCourseRunnable(CourseToolbarActions _owner) {
		owner = _owner;
	}

	@Override
	public void run() {
		// 获取分享内容
		String title = (owner.activity.shareInfo != null
				&& !TextUtils.isEmpty(owner.activity.shareInfo.title))
				? owner.activity.shareInfo.title : "蓝海通";
		// The title falls back to a fixed name when share info or its title is empty. The body
		// names the teacher and the title only when a teacher name is known, for example name X
		// and title T give X在用…《T》; otherwise it is a fixed phrase.
		String junior = (owner.activity.userInfo != null
				&& !TextUtils.isEmpty(owner.activity.userInfo.name)) ? (
				owner.activity.userInfo.name + "在用蓝海通模拟炒股讲解《" + title + "》")
				: "蓝海通模拟炒股";
		// 打开分享界面
		ShareDialog dialog = owner.activity.getUmengShare();
		// The listener is set before show() so results from this dialog reach ShareCallback.
		dialog.setShareListener(owner.activity.shareCallback);
		dialog.show()
				.setTitle(title)
				.setTargetUrl(ApiUrls.SHARE_URL)
				.setSinaText("我分享了《" + title + "》详细请点击" + ApiUrls.SHARE_URL)
				.setText(junior);
		// 设置界面返回监听
		dialog.shareDialog.setCancelable(false);
		// The dialog is made non-cancelable, so the cancel view closes it, and that handler also
		// restarts the data loader.
		dialog.cancelView.setOnClickListener(new ShareDialogDismissListener(
				this, dialog));
	}
}
