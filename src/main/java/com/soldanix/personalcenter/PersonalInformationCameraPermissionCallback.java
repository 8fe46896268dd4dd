/*
 * Starts the camera when this option is chosen, asking for the CAMERA runtime permission first
 * where the platform requires it.
 */
package com.soldanix.personalcenter;

import android.os.Build;

import com.soldanix.action.DialogBuilder;

class PersonalInformationCameraPermissionCallback implements DialogBuilder.SelectionListener {
    final PersonalInformationActivity activity;

    PersonalInformationCameraPermissionCallback(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override
    public void onSelected(int index) {
        // Below API 23 permissions are granted at install, so the photo is taken directly. 0 and
        // -1 are PERMISSION_GRANTED and PERMISSION_DENIED; when denied, the answer comes back to
        // the activity's onRequestPermissionsResult with code 301.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = this.activity.checkSelfPermission("android.permission.CAMERA");
            if (permissionCheck == 0) {
                this.activity.takePhoto();
            } else if (permissionCheck == -1) {
                this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 301);
            }
        } else {
            this.activity.takePhoto();
        }
    }
}
