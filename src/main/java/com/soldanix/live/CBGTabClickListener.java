/*
 * Opens AlreadyBoughtProductActivity only when DialogUtils.showLoginPrompt returns false. A true
 * result leaves the click with no further action.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class CBGTabClickListener implements View.OnClickListener {
    
    final LiveCBGTabActivity activity;
    
    CBGTabClickListener(LiveCBGTabActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(activity)) {
            AlreadyBoughtProductActivity.launch(activity.mContext);
        }
    }
}
