/*
 * Handles the server reply to a log upload. The local log file is deleted first, whatever the
 * reply. An empty reply shows a failure toast. A reply whose first "<|>" field is "1" shows
 * success, and any other reply shows its second field as the message.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.bbs.PicUploadTask;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;

class LogUploadCallback implements PicUploadTask.PicUploadListener {

    final AboutActivitySendLogClickListener uploadContext;

    LogUploadCallback(AboutActivitySendLogClickListener uploadContext) {
        this.uploadContext = uploadContext;
    }

    @Override
    public void onResult(String response) {
        File logFile = new File(uploadContext.activity.getLogUri().getPath());//获取文件路径
        if (logFile.exists()) {
            logFile.delete();
        }
        if (TextUtils.isEmpty(response)) {
            DialogUtils.dismissProgress();
            ToastUtil.showShortToast(uploadContext.activity, "日志上传失败");
        } else {
            try {
                String[] parts = response.split("<\\|>");
                if (parts[0].equals("1")) {
                    ToastUtil.showShortToast(uploadContext.activity, "日志上传成功");
                    DialogUtils.dismissProgress();
                } else {
                    DialogUtils.dismissProgress();
                    ToastUtil.showShortToast(uploadContext.activity, parts[1]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
