/*
 * Handles a tap on the QQ row of the account binding screen. An unbound QQ starts fetching the QQ
 * platform info. A bound QQ offers unbinding, unless no phone is bound, in which case it asks to
 * bind a phone first.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.action.BindPhoneDialog;

class AccountBindingQqClickListener implements View.OnClickListener {
    final AccountBindingActivity activity;

    AccountBindingQqClickListener(AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.qqBound) {
            if (!activity.phoneBound) {
                new BindPhoneDialog(activity).build().show();
            } else {
                activity.showUnbindDialog("10");
            }
        } else {
            activity.fetchPlatformInfo(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
        }
    }
}
