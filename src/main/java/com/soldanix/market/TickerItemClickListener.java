/*
 * Opens the target of one ticker entry on click. It reads fields 0 and 4 of the entry at its index
 * in the shared list and passes them to AdRouter with the fragment's activity.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.action.AdRouter;

import java.util.List;

class TickerItemClickListener implements View.OnClickListener {
    final TickerResponseListener ticker;
    final List items;
    final int index;

    TickerItemClickListener(TickerResponseListener listener,
                            List items, int index) {
        ticker = listener;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        AdRouter.openTarget(ticker.fragment.getActivity(),
                ((String[]) items.get(index))[0], ((String[]) items.get(index))[4], "");
    }
}
