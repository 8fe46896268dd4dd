/*
 * Finishes the ReEditPostActivity, reached through the submit callback, when the confirm button of
 * its success dialog is clicked.
 */
package com.soldanix.bbs;

import android.view.View;

class FinishActivityClickListener implements android.view.View.OnClickListener {
    final ReEditSubmitCallback submitCallback;

    FinishActivityClickListener(final ReEditSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onClick(View v) {
        submitCallback.activity.finish();
    }
}
