/*
 * Opens the home screen from an opinion row, passing item.position in the same argument slot that
 * AskDetailHomeClickListener fills with a parsed answer field.
 */
package com.soldanix.cattleman;

import android.view.View;

class OpinionAdapterHomeClickListener implements View.OnClickListener {
    final CattleManOpinionFragment.MyAdapter adapter;
    final CattleManOpinionFragment.OpinionItem item;

    OpinionAdapterHomeClickListener(CattleManOpinionFragment.MyAdapter myAdapter, CattleManOpinionFragment.OpinionItem opinionItem) {
        adapter = myAdapter;
        item = opinionItem;
    }

    @Override
    public void onClick(View view) {
        CattleManHomeActivity.start(adapter.fragment.getActivity(), item.position);
    }
}
