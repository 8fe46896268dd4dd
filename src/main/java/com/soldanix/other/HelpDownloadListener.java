package com.soldanix.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.soldanix.simulatetrade.utils.AppLogger;

class HelpDownloadListener implements DownloadListener {
    final HelpActivity activity;
    HelpDownloadListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // 用户选择了下载

        AppLogger.info(url);
        // Nothing is downloaded in the WebView. The URL goes to whichever app handles ACTION_VIEW
        // for it; if none can, that is only logged.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.info("No activity to view download: " + url);
        }
    }
}
