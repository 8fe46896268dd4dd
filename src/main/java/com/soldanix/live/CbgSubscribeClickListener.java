package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class CbgSubscribeClickListener implements View.OnClickListener {
    final CBGActivity activity;
    CbgSubscribeClickListener(CBGActivity activity){this.activity=activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mContext, CbgSubscibeActivity.class);
        // Passes courseParts to CbgSubscibeActivity under the data extra.
        intent.putExtra("data", activity.courseParts);
        activity.startActivity(intent);
    }
}
