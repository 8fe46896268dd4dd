/*
 * Opens the share dialog for the current course with a title, a target link and share texts, and
 * reloads the subscribe options after a successful share.
 */
package com.soldanix.video;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.ShareDialog;
import com.soldanix.simulatetrade.application.ApiUrls;

class ShareClickListener implements View.OnClickListener {
    final CourseListActivity owner;

    ShareClickListener(CourseListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A fixed title is used when courseTitle is null or empty.
        String courseTitle = "模拟炒股";
        if (!TextUtils.isEmpty(owner.courseTitle)) {
            courseTitle = owner.courseTitle;
        }
        String content;
        // A named teacher is woven into the message; without a teacher or a name, a fixed text is
        // used instead.
        if (owner.teacher != null && !TextUtils.isEmpty(owner.teacher.name)) {
            content = owner.teacher.name + "在用星辰投资模拟炒股讲解《" + courseTitle + "》";
        } else {
            content = "星辰投资模拟炒股";
        }
        ShareDialog share = owner.getUmengShare();
        share.show()
                .setTitle(courseTitle)
                .setTargetUrl(ApiUrls.db)
                .setSinaText("我分享了《" + courseTitle + "》详细请点击" + ApiUrls.db)
                .setText(content);
        // The listener is attached after show; on success, ShareResultCallback reloads the
        // options.
        share.setShareListener(new ShareResultCallback(this));

    }
}
