/*
 * Wraps the system Vibrator, either for a single buzz of fixed length or for a timed on/off
 * pattern.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {

    /**
     * 参数说明：
     * 1.Context对象
     * 2.milliseconds：表示的是震动的时长（毫秒），这里1000表示1秒
     */
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 参数说明：
     * 1.Activity对象
     * 2.pattern是一个数组，奇数位表示振动停顿的时间，偶数位表示振动的时间（毫秒）
     * 3.isRepeat为true时从pattern下标1开始循环震动，为false时不重复
     */
    public static void vibrate3(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // With the pattern {100, 400, 200} and isRepeat true, it waits 100 ms, vibrates for 400,
        // pauses for 200, then loops the 400/200 part until cancelled.
        vibrator.vibrate(pattern, isRepeat ? 1 : -1);
    }


}
