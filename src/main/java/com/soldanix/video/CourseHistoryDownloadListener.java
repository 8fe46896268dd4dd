/*
 * Hands downloads started in the course history web view to the system. The URL is logged and then
 * opened with a VIEW intent.
 */
package com.soldanix.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.soldanix.simulatetrade.utils.AppLogger;

class CourseHistoryDownloadListener implements DownloadListener {
    final CourseHistoryFragment fragment;

    CourseHistoryDownloadListener(CourseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        AppLogger.info(url);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no installed app handles the URI, startActivity throws ActivityNotFoundException.
        // That exception is caught and only logged, so the tap then has no visible effect.
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.info("No activity to view download: " + url);
        }
    }
}
