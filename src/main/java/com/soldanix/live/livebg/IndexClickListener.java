/*
 * Click handler bound to one fixed tab index; each click asks the activity's tab adapter to select
 * that index.
 */
package com.soldanix.live.livebg;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    final LiveBgTabActivity activity;
    final int index;

    IndexClickListener(LiveBgTabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.tabAdapter.selectTab(index);
    }
}
