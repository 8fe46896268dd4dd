/*
 * Downloads an update package from a given URL and hands it to the system package installer. On
 * API 9 and above, startUpdate enqueues the file with DownloadManager and lets DownloadReceiver,
 * registered beforehand, launch the installer when the completion broadcast arrives. Below API 9,
 * or when no destination or enqueue is accepted, it shows a progress dialog and copies the stream
 * itself on a DownloadThread. That thread writes progress into a shared field and posts messages
 * to an UpdateHandler, which updates the bar and calls installApk. The dialog's cancel button sets
 * a volatile flag that the thread polls.
 */
package com.soldanix.simulatetrade.application;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cf8.storage.SdCardHelper;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * app升级管理
 */
public class UpdateManager {

    /* 下载保存路径 */
    private String saveDir;
    /**
     * Percentage written by DownloadThread just before each progress message and read by
     * UpdateHandler to set the bar.
     */
    int progress;

    /**
     * Relative folder used under external storage by DownloadThread and as the subdirectory for
     * DownloadManager destinations.
     */
    private String downloadSubDir = "/appdownload";
    /**
     * Supplies the file name for writing, for DownloadManager destinations and for locating the
     * file in installApk, so all three agree on one name.
     */
    private ApkFileName fileNameProvider = new ApkFileName();

    /* 是否取消更新 */
    volatile boolean cancelled = false;

    /* 更新进度条 */
    ProgressBar progressBar;
    private Dialog dialog;

    private static final int MSG_PROGRESS = 1; //正在下载
    private static final int MSG_INSTALL = 2; //准备安装

    /**
     * Created during construction with the no-argument Handler constructor, so it binds to the
     * constructing thread's Looper. That thread must have a Looper, or construction throws, and
     * all messages are handled there.
     */
    private Handler handler = new UpdateHandler(this);
    Context context;
    private String url;

    private DownloadManager downloadManager;
    private long downloadId;

    /**
     * Built eagerly so that the instance registered in downloadWithManager is the same one
     * DownloadReceiver unregisters.
     */
    BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

    public UpdateManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void startUpdate() {
        // DownloadManager exists from API 9 onward; older systems use the in-app dialog download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) // API-9
            downloadWithManager();
        else
            showDialog();
    }

    /**
     * 显示软件下载对话框
     */
    private void showDialog() {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.softupdate, null);
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        builder.setTitle("升级中......");
        builder.setNegativeButton("取消", new UpdateCancelListener(this));
        dialog = builder.create();
        // Neither the back key nor an outside touch closes the dialog, so the only way out is the
        // negative button, which sets cancelled.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 下载文件
        startDownloadThread();
    }

    /**
     * 下载线程
     */
    private void startDownloadThread() {
        new DownloadThread().start();
    }

    /**
     * 监控下载进度
     */
    private class DownloadThread extends Thread {

        @Override
        public void run() {
            // Without mounted external storage nothing can be saved, so the dialog closes and no
            // request is made.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dialog.dismiss();
                return;
            }
            String apkFile = "";
            HttpURLConnection connection = null;
            InputStream instream = null;
            FileOutputStream outstream = null;
            try {
                // 保存下载路径
                String sdPath = Environment.getExternalStorageDirectory() + "/";
                saveDir = sdPath + downloadSubDir;
                apkFile = String.format("%s/%s", saveDir, fileNameProvider.getFileName());
                URL url = new URL(UpdateManager.this.url);
                AppLogger.verbose("=================== update url: ", UpdateManager.this.url);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // The length from the response header, used as the divisor for the progress
                // percentage.
                int filesize = connection.getContentLength();
                instream = connection.getInputStream();
                File updatedir = new File(saveDir);
                if (!updatedir.exists()) {
                    updatedir.mkdir();
                }
                File updateFile = new File(saveDir, fileNameProvider.getFileName());
                outstream = new FileOutputStream(updateFile);
                byte buffer[] = new byte[1024 * 1];
                int readsize = 0;
                int totalSize = 0;
                do {
                    readsize = instream.read(buffer);
                    totalSize += readsize;
                    // Example: with filesize 4096 and three 1024-byte reads done, totalSize is
                    // 3072 and progress is (3072 / 4096) * 100 = 75.
                    progress = (int) (((float) totalSize / filesize) * 100); //计算进度条的当前位置
                    // 更新进度条
                    handler.sendEmptyMessage(MSG_PROGRESS);

                    // read returns -1 at end of stream. The install message is sent only then, so
                    // installation starts only after the whole body has been written.
                    if (readsize <= 0) {
                        // 下载完成
                        handler.sendEmptyMessage(MSG_INSTALL);
                        break;
                    }
                    // The write comes after the end check, so only positive counts reach the file.
                    // The loop then rechecks cancelled, which is volatile so a click on the UI
                    // thread is seen here.
                    outstream.write(buffer, 0, readsize);
                } while (!cancelled);
                outstream.close();
                instream.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // 删除临时文件
                SdCardHelper.deleteFile(apkFile);
            } catch (IOException e) {
                e.printStackTrace();
                SdCardHelper.deleteFile(apkFile);
            } finally {
                // Runs after success, failure or cancellation alike, closing whatever was opened
                // and dropping the connection.
                closeQuietly(outstream);
                closeQuietly(instream);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Dismisses the progress dialog after every outcome, including exceptions and
            // cancellation.
            dialog.dismiss();

        }

    }

    /**
     * Null-safe close that logs instead of rethrowing, so cleanup in the finally block cannot stop
     * the remaining closes.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装APK文件
     */
    final void installApk() {
        // Relies on saveDir having been set by DownloadThread, and returns silently if the file is
        // not there.
        File apkfile = new File(saveDir, fileNameProvider.getFileName());
        if (!apkfile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A file Uri with the APK MIME type opens the package installer; NEW_TASK is set because
        // context need not be an Activity.
        i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void downloadWithManager() {
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered before enqueue so that a fast completion broadcast is not missed;
        // DownloadReceiver removes it after a successful install launch.
        context.registerReceiver(downloadReceiver, downloadFilter);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        String downloadPath = downloadSubDir;
        AppLogger.error("path", downloadPath);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setTitle("模拟炒股").setDescription("版本更新，正在下载安装包...");
        try {
            // Three destinations are tried in order: the app's external files directory, then the
            // public Downloads directory, then a public directory named by downloadPath.
            request.setDestinationInExternalFilesDir(context, downloadPath, fileNameProvider.getFileName());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameProvider
                        .getFileName());
            } catch (Exception e2) {
                e2.printStackTrace();
                try {
                    request.setDestinationInExternalPublicDir(downloadPath, fileNameProvider.getFileName());
                } catch (Exception e3) {
                    // When no destination is accepted, falls back to the in-app download dialog
                    // and skips enqueueing.
                    showDialog();
                    e3.printStackTrace();
                    return;
                }
            }
        }
        try {
            // The returned id is stored, though DownloadReceiver reads the id from the broadcast;
            // if enqueue throws, the in-app dialog download runs instead.
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            showDialog();
            e.printStackTrace();
        }
    }


    /** Same as startUpdate. */
    public void start() {
        startUpdate();
    }
}
