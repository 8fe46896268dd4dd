/*
 * Share-result callback that ignores errors and cancellations and, on success, reloads the
 * subscribe options for the owner activity's current course.
 */
package com.soldanix.video;

import com.soldanix.action.ShareDialog;

class CourseListShareCallback implements ShareDialog.ShareDialogListener {
    final CourseListShareListener owner;

    CourseListShareCallback(CourseListShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void onShareError() {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareSuccess() {
        // The empty-string concatenation turns courseId into the String that loadSubscribeOptions
        // takes.
        owner.activity.loadSubscribeOptions("" + owner.activity.courseId);
    }
}
