/*
 * Builds a bottom sheet with buy and share buttons whose actions subclasses supply through onBuy,
 * onShare and onCancel. build inflates the layout at full display width, places the window with no
 * offset and wires the button listeners. show makes the dialog non-cancelable and installs the
 * back-key listener, which dismisses it and calls onCancel. The button listeners dismiss, call
 * their hook, then null the Dialog field, so show and dismiss do nothing after a button tap until
 * build runs again.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.soldanix.simulatetrade.R;

public abstract class CourseShareDialog {
    private Context context;
    Dialog dialog;
    private Display display;
    Button buyButton;
    Button shareButton;
    
    public CourseShareDialog(Context context) {
        this.context = context;
        this.display = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
    }
    
    public CourseShareDialog build() {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_course_to_share, null);
        // A minimum width equal to the display width makes the sheet span the screen.
        contentView.setMinimumWidth(this.display.getWidth());
        this.buyButton = (Button) contentView.findViewById(R.id.bt_to_buy);
        this.shareButton = (Button) contentView.findViewById(R.id.bt_to_share);
        this.dialog = new Dialog(this.context, R.style.ActionSheetDialogStyle);
        this.dialog.setContentView(contentView);
        // 调整dialog在底部
        Window dialogWindow = this.dialog.getWindow();
        dialogWindow.setGravity(83);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // x and y of 0 leave no offset from the position chosen by the gravity.
        attributes.x = 0;
        attributes.y = 0;
        dialogWindow.setAttributes(attributes);
        this.bindListeners();
        return this;
    }
    
    private void bindListeners() {
        this.buyButton.setOnClickListener(new BuyClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
    }
    
    public void show() {
        if (this.dialog != null) {
            // Non-cancelable, so back and outside touches do not close the dialog by themselves;
            // back goes only through keyListener, which ensures onCancel runs.
            dialog.setCancelable(false);
            dialog.show();
            this.dialog.setOnKeyListener(keyListener);
        }
    }
    
    public void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
    
    /** The name a screen uses for {@link #dismiss()}. */
    public void cancel() {
        dismiss();
    }

    public abstract void onCancel();
    
    public abstract void onBuy();
    
    public abstract void onShare();
    
    /**
     * This field initializer runs before the constructor body, so it receives this before context
     * is set; BackKeyListener only stores the reference.
     */
    private DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
}
