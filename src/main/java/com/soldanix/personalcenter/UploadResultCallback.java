/*
 * Finishes the photo upload. It first deletes the cropped file at the activity's output path, then
 * reads the upload reply, split on "<|>".
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.bbs.PicUploadTask.PicUploadListener;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;

class UploadResultCallback implements PicUploadListener {
    final CropSaveCallback callback;

    UploadResultCallback(CropSaveCallback cropSaveCallback) {
        this.callback = cropSaveCallback;
    }

    @Override
    public void onResult(String picUrl) {
        // The file is deleted before the result is checked, so the local copy is gone whether the
        // upload worked or not.
        File file = new File(this.callback.activity.getOutputUri().getPath());
        if (file.exists()) {
            file.delete();
        }
        if (TextUtils.isEmpty(picUrl)) {
            DialogUtils.dismissProgress();
            ToastUtil.showShortToast(this.callback.activity, "图片上传失败");
        } else {
            try {
                String[] arr = picUrl.split("<\\|>");
                // Status "1" passes field 2 of the reply to uploadPhoto and leaves the progress
                // dialog up. Other statuses close the dialog and show field 1.
                if (arr[0].equals("1")) {
                    this.callback.activity.uploadPhoto(arr[2]);
                } else {
                    DialogUtils.dismissProgress();
                    ToastUtil.showShortToast(this.callback.activity, arr[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
