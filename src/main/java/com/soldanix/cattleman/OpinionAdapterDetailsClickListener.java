/*
 * Opens the detail screen for the row's opinionId with skip tag 1, whatever the item's type.
 * Unlike the type-switched listener, it has no try/catch.
 */
package com.soldanix.cattleman;

import android.view.View;

class OpinionAdapterDetailsClickListener implements View.OnClickListener {
    final CattleManOpinionFragment.MyAdapter adapter;
    final CattleManOpinionFragment.OpinionItem item;

    OpinionAdapterDetailsClickListener(CattleManOpinionFragment.MyAdapter myAdapter, CattleManOpinionFragment.OpinionItem opinionItem) {
        adapter = myAdapter;
        item = opinionItem;
    }

    @Override
    public void onClick(View view) {
        CattleManDetailsActivity.startWithSkipTag(adapter.fragment.getActivity(), "" + item.opinionId, 1);
    }
}
