package com.soldanix.video;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gensee.utils.GenseeLog;

/**
 * Log service the players start while a class plays (CourseLiveView, PlayActivity,
 * VodPlayerController) and stop when it ends: it marks the start and stop in the player log and
 * binds nothing.
 */
public class LogCatService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GenseeLog.d("LogCatService", "start");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        GenseeLog.d("LogCatService", "stop");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
