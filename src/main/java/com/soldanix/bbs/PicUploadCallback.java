/*
 * Continues a publish once the images are uploaded. An empty reply, or any status other than "1",
 * dismisses the progress dialog, reports failure to the publisher's listener and shows a toast.
 * Status "1" submits the post, using the third field as its image URLs.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PicUploadCallback implements MultiPicUploadTask.MultiPicUploadListener {
    /**
     * Post fields captured when publish was called. They are handed to submitPost unchanged once
     * the upload finishes.
     */
    final int type;
    final String content;
    final String title;
    final String quoteText;
    final PostPublisher publisher;

    PicUploadCallback(
            PostPublisher publisher,
            int type,
            String content,
            String title,
            String quoteText) {
        this.publisher = publisher;
        this.type = type;
        this.content = content;
        this.title = title;
        this.quoteText = quoteText;
    }

    @Override
    public void onResult(String message) {
        AppLogger.error("图片返回：：：" + message);
        // The progress dialog opened in PostPublisher.publish is dismissed on each failure path
        // here. On success, the response handler of submitPost dismisses it instead.
        if (TextUtils.isEmpty(message)) {
            DialogUtils.dismissProgress();
            ToastUtil.showShortToast(publisher.activity, "图片上传失败");
            publisher.callback.onPublishFailure();
        } else {
            String[] result = message.split("<\\|>");
            if (result[0].equals("1")) {
                // result[2] is the "<*>"-joined URL list; for example, "1<|>ok<|>a.jpg<*>" passes
                // "a.jpg<*>".
                publisher.submitPost(type, content, title, result[2], quoteText);
            } else {
                DialogUtils.dismissProgress();
                publisher.callback.onPublishFailure();
                ToastUtil.showShortToast(publisher.activity, result[1]);
            }
        }
    }
}
