/*
 * Responds to the system's download-complete broadcast on behalf of FileDownloader. It looks up
 * the finished download by its id, and on success it opens the downloaded file with the Android
 * package MIME type, then unregisters the downloader's receiver. Paused, pending, running and
 * failed statuses do nothing, so in those cases the receiver stays registered.
 */
package com.soldanix.realTrade;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.soldanix.simulatetrade.utils.AppLogger;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final FileDownloader downloader;

    DownloadCompleteReceiver(FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    @TargetApi(9)
    public void onReceive(Context context, Intent intent) {
        // The DownloadManager comes from the downloader's context, not from the context the
        // broadcast passes in.
        DownloadManager dManager = (DownloadManager) downloader.context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // The id defaults to 0 when the extra is missing, and the query then filters on that
            // id.
            long downloadApkId = intent
                    .getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadApkId);
            Cursor c = dManager.query(query);
            try {
            // An empty cursor, such as one for an id the download manager no longer knows, skips
            // all handling; the finally block still closes the cursor.
            if (c.moveToFirst()) {
                int status = c.getInt(c
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // COLUMN_LOCAL_URI holds the downloaded file's URI, which becomes the
                        // install intent's data; it is also logged at error level.
                        String uriString = c
                                .getString(c
                                        .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        AppLogger.error(uriString);
                        Intent installintent = new Intent(
                                Intent.ACTION_VIEW);
                        installintent
                                .setDataAndType(
                                        Uri.parse(uriString),
                                        "application/vnd.android.package-archive");
                        // NEW_TASK is set because the activity is started from a receiver's
                        // context rather than from an activity.
                        installintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(installintent);
                        // This unregisters this same receiver, so only the first successful
                        // completion opens an install screen; another download needs download() to
                        // register it again.
                        downloader.context
                                .unregisterReceiver(downloader.completeReceiver);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        break;
                }

            }
            } finally {
                c.close();
            }
        }
    }
}
