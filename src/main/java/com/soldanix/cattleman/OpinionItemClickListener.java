/*
 * Routes a tap in the opinion list by the item's type. Type 2 opens updateTip in HelpActivity.
 * Type 1 opens the opinion detail. Type 4 opens giftExtra. Any other type ignores the tap. The
 * whole body is wrapped so that a failure is only logged.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class OpinionItemClickListener implements AdapterView.OnItemClickListener {
    final CattleManOpinionFragment fragment;

    OpinionItemClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        CattleManOpinionFragment.OpinionItem opinionItem;
        try {
            AppLogger.error("=======getHeaderViewsCount======" + fragment.xlvCattleMan.getHeaderViewsCount());
            // The list position includes header rows, so the header count is subtracted to index
            // opinionItems; e.g. with 2 headers, position 5 reads item 3. A tap on a header gives
            // a negative index, and that throws into the catch.
            opinionItem = fragment.opinionItems.get(position - fragment.xlvCattleMan.getHeaderViewsCount());
            switch (opinionItem.type) {
                case 2:
                    HelpActivity.launch(fragment.getActivity(), "", opinionItem.updateTip);
                    break;
                case 1:
                    // 观点
                    CattleManDetailsActivity.start(fragment.getActivity(), "" + opinionItem.opinionId);
                    break;
                case 4:
                    // An empty giftExtra makes the tap do nothing. Text containing "http" opens as
                    // a web page, and any other text is passed to the detail screen as an opinion
                    // id.
                    if(!TextUtils.isEmpty(opinionItem.giftExtra)) {
                        if (opinionItem.giftExtra.contains("http")) {
                            HelpActivity.launch(fragment.getActivity(), "", opinionItem.giftExtra);
                        } else {
                            CattleManDetailsActivity.start(fragment.getActivity(), "" + opinionItem.giftExtra);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
