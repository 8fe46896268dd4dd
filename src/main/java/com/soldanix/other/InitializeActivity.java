/*
 * Entry screen that checks two runtime permissions on every resume and, if any is missing, sends
 * the user to PermissionsActivity. Once both are granted, the cached "isFirstApp" flag opens
 * GuideActivity on the first run and HomeActivity after that, and this screen finishes.
 */
package com.soldanix.other;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.PermissionsActivity;
import com.soldanix.simulatetrade.application.PermissionChecker;
import com.soldanix.simulatetrade.utils.PrefUtils;

public class InitializeActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 0;
    private PermissionChecker permissionChecker;
    static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };

    @TargetApi(19)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionChecker = new PermissionChecker(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so after a return from PermissionsActivity the
        // check here runs again.
        if (permissionChecker.hasMissingPermission(REQUIRED_PERMISSIONS)) {
            requestPermissions();
        } else {
            openNextScreen();
        }
    }

    private void requestPermissions() {
        PermissionsActivity.startForResult(this, REQUEST_PERMISSIONS, REQUIRED_PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果码 1 表示权限被拒绝
        if (requestCode == REQUEST_PERMISSIONS && resultCode == 1) {
            // Any other result code falls through to the recheck in onResume.
            System.out.println("拒绝时, 关闭页面, 缺少主要权限, 无法运行");
            finish();
        }
    }

    private void openNextScreen() {

        /**
         *  判断是否为第一次进入app
         */
        boolean isFirstApp = PrefUtils.getCachePrefs().getBoolean(
                "isFirstApp", true);

        // The flag defaults to true when unset and is written false after the guide starts, so
        // later launches go to HomeActivity.
        if (isFirstApp) {

            // 第一次进入, 进入引导页面
            startActivity(new Intent(InitializeActivity.this, GuideActivity.class));

            // 将缓存中第一次运行状态设置为false;
            PrefUtils.putCacheData("isFirstApp", Boolean.valueOf(false));
        } else {
            startActivity(new Intent(InitializeActivity.this, HomeActivity.class));
        }
        this.finish();
    }

}
