/*
 * Opens the CBG screen for the item being subscribed to, then finishes the subscribe activity so
 * it does not stay on the back stack.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class CbgSubscribeOpenCbgClickListener implements View.OnClickListener {
    final CbgSubscibeActivity activity;

    CbgSubscribeOpenCbgClickListener(CbgSubscibeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext,
                CBGActivity.class);
        Bundle bundle = new Bundle();
        // The id comes from itemInfo[5], parsed by ToolUtils, so itemInfo must hold at least six
        // entries when this runs.
        bundle.putInt("cbgid",
                ToolUtils.parseInt(activity.itemInfo[5]));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
