/*
 * Starts the photo upload once the cropper has saved its output. It shows a progress dialog and
 * builds a picture upload task from the activity's save folder and output file name. The result
 * goes to UploadResultCallback, which reaches the activity through this object's activity field.
 */
package com.soldanix.personalcenter;

import android.net.Uri;
import android.os.Build;

import com.soldanix.bbs.PicUploadTask;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.simplecropview.callback.SaveCallback;

import java.util.concurrent.Executors;

class CropSaveCallback implements SaveCallback {
    final CropImageActivity activity;

    CropSaveCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public void onSuccess(Uri outputUri) {
        DialogUtils.showProgress(this.activity, "上传图片...");
        PicUploadTask task = new PicUploadTask(this.activity, this.activity.saveDir, this.activity.outputFileName);
        task.setListener(new UploadResultCallback(this));
        // AsyncTask.executeOnExecutor exists only from API 11, so older versions fall back to
        // execute. Each upload here gets a fresh cached thread pool.
        if (Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{Integer.valueOf(3)});
        } else {
            task.execute(new Integer[]{Integer.valueOf(3)});
        }
    }

    @Override
    public void onError() {
        DialogUtils.dismissProgress();
    }
}
