/*
 * Creates, places and removes the single FloatView for the service, touching the window system
 * only through WindowManager. The first show builds the view, and its layout params if none exist,
 * then adds the view. While a view is showing, further show calls change nothing, not even the
 * name or avatar. hide removes the view and drops it, so the next show builds a fresh one. That
 * new view reuses the kept params, and a reopened card returns to where it was last dragged.
 */
package com.soldanix.live.floatingwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * 这个类只和WindowManager产生关联。
 */

public class FloatWindowManager {
    private final Context context;
    private final WindowManager windowManager;

    public FloatWindowManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private FloatView floatView;
    private WindowManager.LayoutParams layoutParams;

    public void show(String name,String tx,String lid) {
        if (floatView == null) {
            floatView = new FloatView(context);

            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                // TYPE_PHONE lets the card sit above other apps, and FLAG_NOT_FOCUSABLE leaves key
                // input with the app underneath.
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                // With CENTER gravity, x and y are offsets from the screen centre, so y of 0
                // starts the card vertically centred and drags move it from there.
                layoutParams.gravity = Gravity.CENTER;
                //设置背景透明
                layoutParams.format = PixelFormat.RGBA_8888;
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                layoutParams.x = dm.widthPixels;
                layoutParams.y = 0;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            }
            // setParams comes before addView so the view's drag code and the window share one
            // params object.
            floatView.setParams(layoutParams);
            floatView.bind(name, tx, lid);
            windowManager.addView(floatView, layoutParams);
        }
    }

    public void hide() {
        if (windowManager!=null&&floatView != null) {
            windowManager.removeView(floatView);
            // Clearing the reference lets a later show build and add a new view instead of doing
            // nothing.
            floatView = null;
        }
    }

}
