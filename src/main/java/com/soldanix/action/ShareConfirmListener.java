/*
 * Confirms a share from ShareDialog's text box. It stores the trimmed text on the controller,
 * wraps the controller's bitmap as a UMImage when there is one, shares to the chosen platform and
 * closes the input dialog.
 */
package com.soldanix.action;

import com.umeng.socialize.bean.SHARE_MEDIA;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class ShareConfirmListener implements View.OnClickListener {
    final ShareDialog controller;
    final EditText input;
    final SHARE_MEDIA platform;
    final Dialog dialog;
    
    ShareConfirmListener(ShareDialog controller, EditText input, SHARE_MEDIA platform, Dialog dialog) {
        this.controller = controller;
        this.input = input;
        this.platform = platform;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        controller.text = this.input.getText().toString().trim();
        if (this.controller.bitmap != null) {
            // With no bitmap, shareImage is not touched here and keeps whatever value the
            // controller already holds.
            this.controller.shareImage = new com.umeng.socialize.media.UMImage(this.controller.activity, this.controller.bitmap);
        }
        // The text and image are written to the controller's fields first, so shareTo is called
        // with this tap's values already in place.
        this.controller.shareTo(this.platform, null);
        this.dialog.dismiss();
    }
}
