package com.soldanix.simulatetrade.utils;

import android.os.Handler;

public class ThreadUtil {

    /**
     * Binds to the Looper of the thread that first loads this class.
     */
    private static Handler handler = new Handler();

    public static void runInBackground(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public static void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

}
