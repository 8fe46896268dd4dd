/*
 * Handles the take-photo choice of the image picker. On Android 6.0 and later it launches the
 * camera only if the CAMERA runtime permission is already granted, and otherwise asks for it;
 * older versions launch directly.
 */
package com.soldanix.bbs;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.soldanix.action.DialogBuilder;

class CameraPermissionCallback implements DialogBuilder.SelectionListener {

	final BasePostEditActivity activity;

	CameraPermissionCallback(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSelected(int which) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int hasCameraPermission = activity.checkSelfPermission(
					Manifest.permission.CAMERA);

			if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
				activity.launchCamera();
			} else if (hasCameraPermission == PackageManager.PERMISSION_DENIED) {
				// The answer arrives in BasePostEditActivity.onRequestPermissionsResult, which
				// launches the camera once the permission is granted.
				activity.requestPermissions(new String[]{Manifest.permission.CAMERA},
						301);
			}
		} else {
			activity.launchCamera();
		}
	}

}
