/*
 * Shows messages either as system Toasts or as TopToastView popups, reusing one cached instance of
 * each kind. The short, long, custom-duration and show entry points all go through one private
 * method per kind. A null context shows nothing.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.widget.Toast;

import com.soldanix.widget.TopToastView;

public class ToastUtil {
    /**
     * One instance of each kind is reused, so a new call replaces the text on screen instead of
     * queueing another toast. Each is built again when the application (context) changes.
     */
    private static Toast lastToast = null;
    private static TopToastView lastTopToast = null;
    /**
     * These hold the application context each cached view was built for; a reference comparison
     * against them decides when to rebuild.
     */
    private static Context toastApp = null;
    private static Context topToastApp = null;

    public static void showTopToast(Context mContext, CharSequence mText) {
        showTopToast(mContext, mText, Toast.LENGTH_SHORT);
    }

    public static void showTopToast(Context mContext, CharSequence mText, int duration) {
        if (mContext != null) {
            if (lastTopToast == null || topToastApp != mContext.getApplicationContext()) {
                topToastApp = mContext.getApplicationContext();
                // The view is built with the caller's context, which may be an activity, but only
                // its application context is remembered. A later call from another activity of the
                // same application therefore reuses this view.
                lastTopToast = new TopToastView(mContext, mText, duration);
            } else {
                lastTopToast.setText(mText);
                lastTopToast.setDuration(duration);
            }
            lastTopToast.show();
        }
    }

    private static void showToast(Context mContext, CharSequence mText, int duration) {
        if (mContext != null) {
            if (lastToast == null || toastApp != mContext.getApplicationContext()) {
                toastApp = mContext.getApplicationContext();
                lastToast = Toast.makeText(mContext, mText, duration);
            } else {
                lastToast.setText(mText);
                lastToast.setDuration(duration);
            }
            lastToast.show();
        }
    }

    public static void showShortToast(Context mContext, CharSequence mText) {
        showToast(mContext, mText, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context mContext, CharSequence mText) {
        showToast(mContext, mText, Toast.LENGTH_LONG);
    }

    /**
     * duration is passed to Toast unchanged.
     */
    public static void showToastForDuration(Context mContext, CharSequence mText, int duration) {
        showToast(mContext, mText, duration);
    }


    /** Same as showShortToast. */
    public static void show(Context context, CharSequence text) {
        showShortToast(context, text);
    }
}
