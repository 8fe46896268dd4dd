/*
 * Switches the train camp list between show types 0 and 1, saves the choice under
 * "traincampShowType", reloads from the first record, and sets the toggle icon to match the new
 * type.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;

class TrainCampViewToggleListener implements View.OnClickListener {
    final TrainCampFragment fragment;

    TrainCampViewToggleListener(TrainCampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 1 becomes 0, and any other value becomes 1.
        fragment.showType = fragment.showType == 1 ? 0 : 1;
        PrefUtils.putSetData("traincampShowType", (Object) fragment.showType);
        // lastId is reset before reload so the new view starts from the first record. The loading
        // view is shown after reload is called.
        fragment.lastId = 0;
        fragment.reload();
        fragment.loadingView.setVisibility(View.VISIBLE);

        if (fragment.showType == 0)
            fragment.onlyHostView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_klz_2x));
        else
            fragment.onlyHostView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_klz_h_2x));
    }
}
