/*
 * Handles the DownloadManager completion broadcast for UpdateManager. It looks up the finished
 * download by the id carried in the broadcast. When the record's status is successful, it opens
 * the downloaded file with the package installer and unregisters itself from the owner's context.
 */
package com.soldanix.simulatetrade.application;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.soldanix.simulatetrade.utils.AppLogger;

class DownloadReceiver extends BroadcastReceiver
{
    final UpdateManager owner;

    DownloadReceiver(UpdateManager owner)
    {
        this.owner = owner;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onReceive(Context context, Intent intent)
    {

        DownloadManager dManager = (DownloadManager) owner.context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        // 检查下载状态
        /*
         * Check if the download has been successful
         */
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
        {

            // The id comes from the broadcast extra, not from UpdateManager's stored downloadId.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            DownloadManager.Query downloadQuery = new DownloadManager.Query();
            downloadQuery.setFilterById(referenceId);
            Cursor c = dManager.query(downloadQuery);

            // An empty cursor means no record matched, and nothing is installed; the cursor is
            // still closed below.
            if (c.moveToFirst())
            {

                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (DownloadManager.STATUS_SUCCESSFUL == status)
                {

                    // 得到下载文件的url
                    String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                    // 安装
                    AppLogger.error(filePath);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(filePath), "application/vnd.android.package-archive");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK is set because the activity is started from a receiver context
                    // rather than from an Activity.
                    context.startActivity(i);
                    // Unregistration happens only after a successful download, so the receiver
                    // keeps listening after a failed one.
                    owner.context.unregisterReceiver(owner.downloadReceiver);
                }
            }
            c.close();
        }
    }
}
