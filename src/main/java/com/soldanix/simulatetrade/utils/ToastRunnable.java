/*
 * A UI-thread task that cancels the toast kept in ToolUtils.toast and then shows a short toast for
 * message, so the tracked toast is replaced, not stacked.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity,String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if(ToolUtils.toast!=null){
            ToolUtils.toast.cancel();
            ToolUtils.toast = null;
        }
        ToolUtils.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        ToolUtils.toast.show();
    }

}
