package com.soldanix.other;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the picked picture's thumbnail on the feedback screen when IssueActivityThumbnailTask
 * posts it.
 */
class IssueActivityPicHandler extends Handler {
    final IssueActivity activity;
    IssueActivityPicHandler(IssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {// 在UI线程的中执行
        super.handleMessage(msg);
        // msg.obj must be a Bitmap, or the cast throws. The preview and remove views are made
        // visible before the image is set.
        Bitmap bitmap = (Bitmap) msg.obj;
        activity.pic.setVisibility(View.VISIBLE);
        activity.wpostRemimg.setVisibility(View.VISIBLE);
        activity.pic.setImageBitmap(bitmap);
    }
}
