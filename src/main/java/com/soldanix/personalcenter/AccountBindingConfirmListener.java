/*
 * Positive button of the "-2" confirm dialog, which resubmits the original binding request through
 * the activity with the extra argument "1".
 */
package com.soldanix.personalcenter;

import android.view.View;

class AccountBindingConfirmListener implements View.OnClickListener {
    final AccountBindCallback parent;

    AccountBindingConfirmListener(AccountBindCallback accountBindingCallback) {
        this.parent = accountBindingCallback;
    }

    @Override
    public void onClick(View view) {
        parent.activity.submitBinding(parent.extras, parent.payload, "1");
    }
}
