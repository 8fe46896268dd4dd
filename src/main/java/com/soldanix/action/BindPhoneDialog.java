/*
 * Asks users who have no bound phone to bind one. showIfUnbound checks the session user and, if
 * needed, constructs, builds and shows the dialog. build must run before show, since show does
 * nothing while the Dialog field is null. The two listener classes read the package-private
 * dialog, context and activity fields to close the window and launch the binding screen.
 */
package com.soldanix.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;

public class BindPhoneDialog {
    /**
     * Holds the same object as activity; the listeners read both fields directly.
     */
    Context context;
    private Display display;
    Dialog dialog;
    private LinearLayout layout;
    private ImageView closeImage;
    private TextView bindPhoneText;
    private View contentView;
    Activity activity;
    
    /**
     * Returns true only when the prompt was shown, so a caller can stop its own action for unbound
     * users.
     */
    public static boolean showIfUnbound(Activity caller) {
        boolean shown = false;
        if (!AppSession.getInstance().getUser().isPhoneBound()) {
            new BindPhoneDialog(caller).build().show();
            shown = true;
        }
        
        return shown;
    }
    
    public BindPhoneDialog(Activity activity) {
        this.activity = activity;
        this.context = activity;
        // The display is read once here, and build later uses it to size the card.
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        this.display = windowManager.getDefaultDisplay();
    }
    
    public BindPhoneDialog build() {
        this.contentView = LayoutInflater.from(this.context).inflate(R.layout.view_bind_phone_dialog, null);
        this.layout = (LinearLayout) this.contentView.findViewById(R.id.lin_bind_phone);
        this.closeImage = (ImageView) layout.findViewById(R.id.iv_bind_phone_close);
        this.bindPhoneText = (TextView) layout.findViewById(R.id.tv_bind_phone);
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        this.dialog.setContentView(this.contentView);
        // The card is 78% of the display width, e.g. a 1080 px display gives (int) 842.4 = 842 px,
        // and -2 is WRAP_CONTENT for the height.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (this.display.getWidth() * 0.78), -2));
        this.bindListeners();
        return this;
    }
    
    private void bindListeners() {
        this.closeImage.setOnClickListener(new BindPhoneCloseListener(this));
        this.bindPhoneText.setOnClickListener(new BindPhoneClickListener(this));
    }
    
    /**
     * Ignores a call made before build and a repeat call while the dialog is visible.
     */
    public void show() {
        if ((this.dialog != null) && (!this.dialog.isShowing())) {
            this.dialog.show();
        }
    }
}
