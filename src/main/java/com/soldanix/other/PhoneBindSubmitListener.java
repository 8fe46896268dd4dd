/*
 * Runs when the user confirms rebinding a phone number that is already in use. It shows a progress
 * dialog and resubmits the binding with the saved phone and token and a confirm flag of "1".
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class PhoneBindSubmitListener implements View.OnClickListener {
    final PhoneBindCallback owner;

    PhoneBindSubmitListener(PhoneBindCallback phoneBindCallback) {
        super();
        this.owner = phoneBindCallback;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.showProgress(owner.activity, "正在提交，请稍后...");
        owner.activity.submitBinding(owner.phone, owner.token, "1");
    }
}
