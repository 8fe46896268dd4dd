/*
 * Opens the target behind one opinion row, based on the item's type. Type 2 opens the item's
 * updateTip in HelpActivity. Type 1 opens the opinion detail with skip tag 1.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class OpinionAdapterDetailClickListener implements View.OnClickListener {
    final CattleManOpinionFragment.MyAdapter adapter;
    final CattleManOpinionFragment.OpinionItem item;

    OpinionAdapterDetailClickListener(CattleManOpinionFragment.MyAdapter myAdapter, CattleManOpinionFragment.OpinionItem opinionItem) {
        adapter = myAdapter;
        item = opinionItem;
    }

    @Override
    public void onClick(View view) {
        try {
            // Any type other than 1 or 2 matches no case, so the tap is ignored.
            switch (item.type) {
                case 2:
                    HelpActivity.launch(adapter.fragment.getActivity(), "", item.updateTip);
                    break;
                case 1:
                    CattleManDetailsActivity.startWithSkipTag(adapter.fragment.getActivity(), "" + item.opinionId, 1);
                    break;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
