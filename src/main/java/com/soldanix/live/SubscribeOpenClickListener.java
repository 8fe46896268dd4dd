/*
 * When clicked, launches the subscribe activity from the info activity and passes its courseInfo
 * as the "data" extra, while the info screen stays on the back stack.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class SubscribeOpenClickListener implements View.OnClickListener {
    final CBGInfoActivity activity;

    SubscribeOpenClickListener(CBGInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext,
                CbgSubscibeActivity.class);
        intent.putExtra("data", activity.courseInfo);
        activity.startActivity(intent);
    }
}
