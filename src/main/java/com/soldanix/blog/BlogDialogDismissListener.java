/*
 * Click handler that only dismisses the dialog it was built with. The activity reference is not
 * touched.
 */
package com.soldanix.blog;

import android.app.Dialog;
import android.view.View;

class BlogDialogDismissListener implements View.OnClickListener {
    final BlogActivity activity;
    final Dialog dialog;

    BlogDialogDismissListener(BlogActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
