/*
 * Starts a system DownloadManager download into the public Downloads folder, and first registers
 * DownloadCompleteReceiver so it can open the finished file. If the destination cannot be set, it
 * opens the URL in an external viewer instead and unregisters the receiver. The package fields
 * context and completeReceiver are read by that receiver.
 */
package com.soldanix.realTrade;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import com.soldanix.simulatetrade.utils.ToastUtil;

public class FileDownloader {
	Context context;

	/**
	 * There is one receiver per downloader; each registration in download() is undone either by
	 * the receiver on success or by the fallback path below.
	 */
	BroadcastReceiver completeReceiver = new DownloadCompleteReceiver(this);

	private DownloadManager downloadManager;

	public FileDownloader(Context context) {
		super();
		this.context = context;

	}

	@TargetApi(9)
	public void download(String url, String app_name, String description,
			String fileName) {
		ToastUtil.showLongToast(context, "正在下载，请稍后...");
		IntentFilter intentFilter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		// The receiver is registered before the request is enqueued, so it is already listening
		// when the completion broadcast arrives.
		context.registerReceiver(completeReceiver, intentFilter);
		downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		// 设置下载文件的网络类型
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI)
				.setTitle(app_name).setDescription(description);
		// setDestinationInExternalPublicDir throws when external storage is not mounted or the
		// folder cannot be created; any exception switches to opening the URL directly.
		try {
			request.setDestinationInExternalPublicDir(
					Environment.DIRECTORY_DOWNLOADS, fileName);
		} catch (Exception e) {
			Intent intent = new Intent();  
            intent.setAction("android.intent.action.VIEW");  
            Uri content_url = Uri.parse(url);  
            intent.setData(content_url);  
            context.startActivity(intent);
            // Nothing gets enqueued on this path, so the receiver is unregistered here to balance
            // the registration above.
            context.unregisterReceiver(completeReceiver);
            return;
		}

		downloadManager.enqueue(request);
	}

}
