package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.action.BindPhoneDialog;

class AccountBindingClickListener2 implements View.OnClickListener {
    final AccountBindingActivity a;

    AccountBindingClickListener2(AccountBindingActivity accountBindingActivity) {
        this.a = accountBindingActivity;
    }

    @Override
    public void onClick(View v) {
        // With QQ bound, a missing phone binding opens the phone dialog. Otherwise the unbind
        // dialog is shown with "10". Without QQ bound, QQ platform info is requested.
        if (a.qqBound) {
            if (!a.phoneBound) {
                new BindPhoneDialog(a).build().show();
            } else {
                a.showUnbindDialog("10");
            }
        } else {
            a.fetchPlatformInfo(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
        }
    }
}
