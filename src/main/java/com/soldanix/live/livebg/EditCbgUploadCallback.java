/*
 * Receives the image upload result for EditCBGActivity and chains into submitting content. Status
 * "1" passes the third field to submitContent, leaving the progress dialog up. Any other result
 * dismisses the dialog and shows a toast.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.bbs.PicUploadTask;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class EditCbgUploadCallback implements PicUploadTask.PicUploadListener {
    final EditCBGActivity activity;

    EditCbgUploadCallback(EditCBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A null or empty result counts as a failed upload and gets a fixed message.
        if (TextUtils.isEmpty(result)) {
            DialogUtils.dismissProgress();
            ToastUtil.showShortToast(activity, "图片上传失败");
        } else {
            String[] lines = result.split("<\\|>");
            if (lines[0].equals("1")) {
                activity.submitContent(lines[2]);
            } else {
                DialogUtils.dismissProgress();
                ToastUtil.showShortToast(activity, lines[1]);
            }
        }
    }
}
