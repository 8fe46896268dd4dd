/*
 * Opens the share dialog for the course list. The title, description and target URL are built from
 * the activity's course title and teacher name, with fixed texts used while they are not loaded. A
 * CourseListShareCallback is attached as the listener.
 */
package com.soldanix.video;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.ShareDialog;
import com.soldanix.simulatetrade.application.ApiUrls;

class CourseListShareListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListShareListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareDialog shareDialog;
        String title;
        // An empty or null course title falls back to the fixed title text, which is also used in
        // the description and the second share text.
        if (!TextUtils.isEmpty(activity.courseTitle)) {
            title = activity.courseTitle;
        } else {
            title = "模拟炒股";
        }
        String describe;
        // The description names the teacher only when a teacher with a non-empty name has been
        // loaded.
        if (activity.teacher != null && !TextUtils.isEmpty(activity.teacher.name)) {
            describe = activity.teacher.name + "在用示例财经模拟炒股讲解《" + title + "》";
        } else {
            describe = "示例财经模拟炒股";
        }
        shareDialog = activity.getUmengShare();
        // show() is called before the setters, so the dialog is filled in after it appears. The
        // second text variant puts the share URL inline after the title.
        shareDialog.show().setTitle(title).setTargetUrl(ApiUrls.SHARE_URL)
                .setSinaText("我分享了《" + title + "》详细请点击" + ApiUrls.SHARE_URL).setText(describe);
        shareDialog.setShareListener(new CourseListShareCallback(this));
    }
}
