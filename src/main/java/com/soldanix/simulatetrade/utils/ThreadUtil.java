/*
 * Runs work either on a new thread per call or queued on the main thread's handler.
 */
package com.soldanix.simulatetrade.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Binds to the Looper of the main (UI) thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void runInBackground(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public static void runOnUiThread(Runnable runnable) {
        // Posting always defers the work, even when the caller is already on the main thread.
        handler.post(runnable);
    }

}
