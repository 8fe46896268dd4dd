/*
 * Passes this row's item object to the fragment's requestOpinionDetail. Because the object is
 * shared, any later change to its fields shows in this row.
 */
package com.soldanix.cattleman;

import android.view.View;

class OpinionAdapterLikeClickListener implements View.OnClickListener {
    final CattleManOpinionFragment.MyAdapter adapter;
    final CattleManOpinionFragment.OpinionItem item;

    OpinionAdapterLikeClickListener(CattleManOpinionFragment.MyAdapter myAdapter, CattleManOpinionFragment.OpinionItem opinionItem) {
        adapter = myAdapter;
        item = opinionItem;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.requestOpinionDetail(item);
    }
}
