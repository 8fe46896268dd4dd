package com.soldanix.realTrade;

import android.net.Uri;
import android.webkit.DownloadListener;

import java.io.File;

/**
 * A download link on the broker pages (the broker's trading app) is handed to FileDownloader, which
 * saves it under Downloads with the last path segment as the file name.
 */
class RealTradeDownloadListener implements DownloadListener {

    final RealTradeActivity activity;

    RealTradeDownloadListener(RealTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        if (fileName == null || fileName.length() == 0 || fileName.equals(".") || fileName.equals("..")) {
            fileName = "broker.apk";
        }
        new FileDownloader(activity).download(url, fileName, url, fileName);
    }
}
