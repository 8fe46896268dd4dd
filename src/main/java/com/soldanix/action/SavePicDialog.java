/*
 * Shows a dialog sized to 71% of the display width, either normally or non-cancelably with a timed
 * close. build must run first, because both show methods do nothing while the Dialog field is null
 * or the dialog is already visible. showAutoDismiss posts a DismissRunnable on the content view,
 * which closes the dialog after the delay if it is still showing.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.soldanix.simulatetrade.R;

public class SavePicDialog {
    private Context context;
    private Display display;
    Dialog dialog;
    private LinearLayout layout;
    private View contentView;
    
    public SavePicDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        this.display = windowManager.getDefaultDisplay();
    }
    
    public SavePicDialog build() {
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.view_wx_save_pic_dialog, null);
        this.layout = (LinearLayout) this.contentView.findViewById(R.id.lin_wx_save_pic);
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        dialog.setContentView(this.contentView);
        // Example: a 1080 px display gives (int) 766.8 = 766 px wide; -2 is WRAP_CONTENT for the
        // height.
        this.layout.setLayoutParams(new android.widget.FrameLayout.LayoutParams((int) ((double) this.display.getWidth() * 0.71), -2));
        this.bindListeners();
        return this;
    }
    
    private void bindListeners() {
    }
    
    public void show() {
        if ((this.dialog != null) && (!this.dialog.isShowing())) {
            this.dialog.show();
        }
    }
    
    public void showAutoDismiss(long delayMillis) {
        if ((this.dialog != null) && (!this.dialog.isShowing())) {
            // Non-cancelable, so back and outside taps cannot close it before the timed close.
            this.dialog.setCancelable(false);
            this.dialog.show();
            if (this.contentView != null) {
                // postDelayed runs the close on the view's thread after delayMillis milliseconds.
                this.contentView.postDelayed(new DismissRunnable(this), delayMillis);
            }
        }
    }
}
