/*
 * Opens QM_MainActivity for a tapped opinionStocks entry, passing field 1 of that entry. A bad
 * index or a missing field is logged, and the tap does nothing.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManDetailsActivity activity;

    RelatedItemClickListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The raw position is used with no header adjustment.
            String[] ss = activity.opinionStocks.get(position);
            QM_MainActivity.launch(activity.mContext, ss[1]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
