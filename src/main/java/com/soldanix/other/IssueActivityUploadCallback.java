/*
 * Handles the result of the feedback picture upload. On success it passes the uploaded reference
 * on to submitFeedback; otherwise it hides the progress dialog and shows a toast.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.bbs.PicUploadTask;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class IssueActivityUploadCallback implements PicUploadTask.PicUploadListener {
    final IssueActivity activity;
    IssueActivityUploadCallback(IssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // The button is made clickable again whatever the result.
        activity.getCustomBtn().setClickable(true);
        if (TextUtils.isEmpty(result)) {
            DialogUtils.dismissProgress();
            ToastUtil.showShortToast(activity, "图片上传失败");
        } else {
            // Fields are split on "<|>". For example, "1<|>ok<|>abc" calls submitFeedback("abc"),
            // and the progress dialog stays up. A success reply needs at least three fields.
            String[] resultArr = result.split("<\\|>");
            if (resultArr[0].equals("1")) {
                activity.submitFeedback(resultArr[2]);
            } else {
                DialogUtils.dismissProgress();
                ToastUtil.showShortToast(activity, resultArr.length > 1 ? resultArr[1] : result);
            }
        }
    }
}
