/*
 * Share dialog listener that acts only on a successful share: if articleId is not "-1", it calls
 * toggleFavor with it. Errors and cancels do nothing.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.ShareDialog;

class RetryCallback implements ShareDialog.ShareDialogListener {

    final CattleManDetailsActivity activity;

    RetryCallback(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareSuccess() {
        if (!TextUtils.equals(activity.articleId, "-1")) {
            activity.toggleFavor(activity.articleId);
        }
    }

    @Override
    public void onShareError() {

    }

    @Override
    public void onShareCancel() {

    }
}
