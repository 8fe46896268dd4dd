/*
 * Sends MncgActivity's data request through a RequestCallback, but only after two dialog guards
 * have passed.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.action.BindPhoneDialog;
import com.soldanix.action.RequestCallback;
import com.soldanix.simulatetrade.utils.DialogUtils;

class MncgRequestClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgRequestClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A guard that returns true ends the click before the request is built. Login is checked
        // before phone binding.
        if (DialogUtils.showLoginPrompt(activity))
            return;
        if (BindPhoneDialog.showIfUnbound(activity))
            return;
        new RequestCallback(activity, activity.getDataRequest(), activity.userInfo.uid, activity).sendRequest();
    }
}
