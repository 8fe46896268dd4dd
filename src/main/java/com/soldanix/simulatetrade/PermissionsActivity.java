/*
 * Runs a runtime-permission request for a calling screen and reports the outcome as its activity
 * result. startForResult packs the permission names into the intent, and onCreate rejects any
 * other launch. onResume checks the names through PermissionChecker and either requests the
 * missing ones or finishes with PERMISSIONS_GRANTED. A refusal clears isRequireCheck and shows a
 * non-cancelable dialog whose two buttons hand control to PermissionsConfirmListener or
 * PermissionsRetryListener.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.soldanix.simulatetrade.application.PermissionChecker;

/**
 * Asks for the permissions the caller passes. Ends with result 0 when all are granted; when one is
 * refused it explains, and the user either quits (result 1, PermissionsConfirmListener) or opens
 * the app's settings to grant them (retry(), PermissionsRetryListener); coming back checks again.
 */
public class PermissionsActivity extends Activity {

	public static final int PERMISSIONS_GRANTED = 0;
	public static final int PERMISSIONS_DENIED = 1;
	private static final int PERMISSION_REQUEST_CODE = 0;
	private static final String EXTRA_PERMISSIONS = "com.soldanix.simulatetrade.permission.extra";

	private PermissionChecker checker;
	/**
	 * False only while the refusal dialog is up. The onResume that follows the system permission
	 * dialog must not ask again, or the user would be asked again straight after refusing.
	 */
	private boolean isRequireCheck;

	public static void startForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra there is nothing to ask for, so a plain launch fails at once instead
		// of finishing with a meaningless result.
		if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
			throw new RuntimeException("PermissionsActivity needs startForResult");
		}
		checker = new PermissionChecker(this);
		isRequireCheck = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isRequireCheck) {
			String[] permissions = getPermissions();
			if (checker.hasMissingPermission(permissions)) {
				ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
			} else {
				allPermissionsGranted();
			}
		} else {
			isRequireCheck = true;
		}
	}

	private String[] getPermissions() {
		return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
	}

	private void allPermissionsGranted() {
		setResult(PERMISSIONS_GRANTED);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
			isRequireCheck = true;
			allPermissionsGranted();
		} else {
			isRequireCheck = false;
			showMissingPermissionDialog();
		}
	}

	private boolean hasAllPermissionsGranted(int[] grantResults) {
		// An empty result array means the request was interrupted, so it counts as a refusal
		// rather than a grant.
		if (grantResults.length == 0) {
			return false;
		}
		for (int grantResult : grantResults) {
			if (grantResult == PackageManager.PERMISSION_DENIED) {
				return false;
			}
		}
		return true;
	}

	private void showMissingPermissionDialog() {
		new AlertDialog.Builder(this)
				.setTitle("帮助")
				.setMessage("当前应用缺少必要权限。请点击“设置”-“权限”打开所需权限。")
				.setNegativeButton("退出", new PermissionsConfirmListener(this))
				.setPositiveButton("设置", new PermissionsRetryListener(this))
				.setCancelable(false)
				.show();
	}

	/** Opens this app's settings page; onResume checks the permissions again on return. */
	void retry() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
	}
}
