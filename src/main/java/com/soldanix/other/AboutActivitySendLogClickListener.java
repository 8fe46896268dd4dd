/*
 * When the send-log button is clicked, checks for error log files and, if any exist, shows a
 * progress dialog and uploads the latest log in the background. The result is reported to a
 * LogUploadCallback.
 */
package com.soldanix.other;

import android.os.Build;
import android.view.View;

import com.soldanix.bbs.PicUploadTask;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;
import java.util.concurrent.Executors;

class AboutActivitySendLogClickListener implements View.OnClickListener {
    final AboutActivity activity;
    final File[] files;
    AboutActivitySendLogClickListener(AboutActivity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    public void onClick(View v) {
        // A null or empty array only shows a toast and uploads nothing.
        if (files == null || files.length == 0) {
            ToastUtil.showShortToast(activity, "您暂时还没有错误日志");
        } else {
            DialogUtils.showProgress(activity, "上传日志...");
            // The files array only decides whether to upload. The task uploads the single file
            // named latestLogName from logDirPath.
            PicUploadTask uploadTask = new PicUploadTask(activity, activity.logDirPath,
                    activity.latestLogName);
            uploadTask.setListener(new LogUploadCallback(this));
            // From Honeycomb on, the task runs on a new cached thread pool created for this click.
            // Older versions use plain execute. Both paths pass 99.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                uploadTask.executeOnExecutor(Executors.newCachedThreadPool(), 99);
            } else {
                uploadTask.execute(99);
            }
        }
    }
}
