package com.soldanix.other;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.soldanix.action.GotoEmail;

/**
 * Opens the web mail login page of the address the mail went to. Without a known page a toast
 * asks the user to open the mailbox himself and the dialog stays open.
 */
class GotoEmailClickListener implements View.OnClickListener {
    final PwdRetakeEmailActivity activity;
    final Dialog dialog;

    GotoEmailClickListener(PwdRetakeEmailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String url = GotoEmail.getLoginUrl(activity.email);
        if (url == null) {
            Toast.makeText(activity, "抱歉!未找到对应的邮箱登录地址，请自己登录邮箱查看邮件！", Toast.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        dialog.dismiss();
        activity.finish();
    }
}
