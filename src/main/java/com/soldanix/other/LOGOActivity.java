/*
 * Splash screen. On the first launch it copies the asset search.zip to external storage, unzips it
 * into the storage root and deletes the archive. In every case it then posts GO_HOME with a
 * 1.5-second delay. When that message arrives, the handler builds InitSystem, starts HomeActivity
 * and finishes this screen. MessageManager is set up after init, so it starts after the extraction
 * is done.
 */
package com.soldanix.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.soldanix.data.InitSystem;
import com.soldanix.data.SPUtils;
import com.soldanix.push.MessageManager;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.CopyDB;
import com.soldanix.simulatetrade.utils.FileUtils;

public class LOGOActivity extends Activity {
    /** 延迟1.5秒 */
    private static final long SPLASH_DELAY_MILLIS = 1500;

    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private SPUtils preferences;
    boolean isFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        init();
        MessageManager.getInstance().initialize(this);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending GO_HOME stops HomeActivity from being started after this screen is
        // gone; the backgrounds of the three views are then set to 0.
        mHandler.removeMessages(GO_HOME);
        findViewById(R.id.rel).setBackgroundResource(0);
        findViewById(R.id.iv1).setBackgroundResource(0);
        findViewById(R.id.iv2).setBackgroundResource(0);
        super.onDestroy();
    }

    private void init() {
        preferences = SPUtils.getInstance(this);
        // A missing key counts as true, so a fresh install runs the extraction.
        isFirstIn = preferences.getCacheDataSP().getBoolean("isFirstInApp", true);
        String sd = Environment.getExternalStorageDirectory().getPath();
        if (isFirstIn) {
            String DATABASE_FILENAME = sd + "/" + "search.zip";
            String fiename = "search.zip";
            CopyDB.copy2(getApplicationContext(), fiename);
            try {
                // unzip reads sd + "/search.zip", so that path must match where copy2 leaves the
                // archive.
                FileUtils.unzip(DATABASE_FILENAME, sd);
                FileUtils.deleteFile(DATABASE_FILENAME);
                // The flag is cleared only after a successful unzip, so a failed extraction is tried again.
                preferences.putCacheData("isFirstInApp", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 延迟SPLASH_DELAY_MILLIS毫秒 进入应用
        mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
    }

    /**
     * 进入主页面
     */
    private void goHome() {
        Intent intent = new Intent(LOGOActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // InitSystem is built for every message this handler gets, before the switch,
            // including the message ids it does not handle.
            new InitSystem(LOGOActivity.this);
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
