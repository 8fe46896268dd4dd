/*
 * Shows the about page: the app version from the package manager, clickable site links, a
 * disclaimer link and an entry for sending crash logs. onCreate binds the annotated views first,
 * so uploadLog is set before its listener is added. It then scans the log folder and keeps the
 * name of the most recently modified file in latestLogName. getLogUri turns that name into a file
 * URI, and the listed files go to the send-log listener.
 */
package com.soldanix.other;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.io.File;

public class AboutActivity extends BaseActivity {

	private TextView versionView = null; // 版本号显示
	TextView siteUrlView = null;
	TextView wwwUrlView = null;
	@Bind(R.id.iv_logo)
	ImageView ivLogo;
	@Bind(R.id.about_log) TextView uploadLog;
	String logDirPath = "/sdcard/cf8crash/";
	String latestLogName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitleText("关于");
		ButterKnife.bind(this);
		versionView = (TextView)findViewById(R.id.tvVersion);
		try {
			versionView.setText(getPackageManager().getPackageInfo(
					getPackageName(), 0).versionName + " Beta");
		} catch (PackageManager.NameNotFoundException e) {
			versionView.setText("8.5.8");
			e.printStackTrace();
		}
		siteUrlView = (TextView)findViewById(R.id.url_s);
		siteUrlView.setOnClickListener(new SiteUrlListener(this));
		wwwUrlView = (TextView)findViewById(R.id.url_www);
		wwwUrlView.setOnClickListener(new WwwUrlListener(this));

		//声明
		findViewById(R.id.about_shengming).setOnClickListener(new AboutDisclaimerListener(this));

		//发现日志
		File myPath = new File(logDirPath);
		if(!myPath.exists()) {
			// mkdir creates only the last folder level; if it fails, listFiles below returns null.
			myPath.mkdir();
		}
		File[] files = myPath.listFiles();
		// The most recently modified file is taken as the latest log. If the folder is empty or listFiles
		// returns null, the caught exception leaves latestLogName null.
		try {
			// Starting from the last entry, the loop keeps any file with a later time. For times
			// 5, 9 and 7 it starts at 7 and ends on 9.
			File latest = files[files.length - 1];
			for (File f : files) {
				if (f.lastModified() > latest.lastModified()) {
					latest = f;
				}
			}
			latestLogName = latest.getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		uploadLog.setOnClickListener(new AboutActivitySendLogClickListener(this, files));
	}

	/**
	 * The public void method taking a View is the form a layout onClick attribute needs. It turns
	 * JLog debug output off through its settings.
	 */
	public void icon(View v) {
		JLog.getSettings().setDebug(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and still passes the event on to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public Uri getLogUri() {
		File file = new File(logDirPath, latestLogName);
		return Uri.fromFile(file);
	}
}
