/*
 * Publishes a post in one or two steps. publish shows a progress dialog. When images are given, it
 * uploads them with MultiPicUploadTask, and PicUploadCallback then calls submitPost with the URLs;
 * without images it calls submitPost directly. submitPost sends the form through NetworkRequester,
 * and PostResponseHandler closes the dialog and reports to the PublishListener. That listener must
 * be set with setListener before publishing, because the failure paths call it without a null
 * check.
 */
package com.soldanix.bbs;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class PostPublisher {
    Activity activity;
    NetworkRequester requester;
    /**
     * Set through setListener and null until then.
     */
    PublishListener callback;

    public PostPublisher(Activity activity, NetworkRequester requester) {
        this.activity = activity;
        this.requester = requester;
    }

    public void publish(final int type,
                        final String content,
                        final String title,
                        final ArrayList<String> imageList,
                        final String quoteText) {
        DialogUtils.showProgress(activity, "正在发送...");
        // Only null skips the upload. An empty list still starts MultiPicUploadTask, which sends
        // nothing and yields ""; PicUploadCallback then reports that as an image-upload failure.
        if (imageList == null) {
            submitPost(type, content, title, "", quoteText);
        } else {
            MultiPicUploadTask uploadTask = new MultiPicUploadTask(activity, imageList, "");
            uploadTask.setListener(new PicUploadCallback(this, type, content, title, quoteText));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // 1 is the upload type placed in the upload URL. From Honeycomb on, execute() runs
                // tasks one at a time, so a new cached thread pool is passed here on each publish.
                uploadTask.executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1});
            } else {
                uploadTask.execute(new Integer[]{1});
            }
        }
    }

    void submitPost(
            final int type,
            final String content,
            final String title,
            final String imgUrl,
            final String quoteText) {
        // The URL flag follows imgUrl: non-empty imgUrl gives 1.
        int hasPic = TextUtils.isEmpty(imgUrl) ? 0 : 1;
        String url = String.format(ApiUrls.publishUrl,
                AppSession.getInstance().getUser().getUserId(), hasPic);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "" + type);
        params.put("title", title);
        params.put("content", content);
        params.put("imei", ApkFileName.getImei(activity));
        // The "<*>"-joined URL list from the upload, or "" when there are no images.
        params.put("picurl", imgUrl);
        requester.requestPost(params, url, new PostResponseHandler(this));
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PostPublisher setListener(PublishListener callback) {
        this.callback = callback;
        return this;
    }

    public interface PublishListener {
        void onPublishSuccess();

        void onPublishFailure();
    }
}
