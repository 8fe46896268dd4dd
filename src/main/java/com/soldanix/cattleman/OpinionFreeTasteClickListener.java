/*
 * Opens HelpActivity on the item's freeTasteUrl with an empty first argument. The item is captured
 * when the listener is built, so each row's listener targets its own URL.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.other.HelpActivity;

class OpinionFreeTasteClickListener implements View.OnClickListener {
    final CattleManOpinionFragment.MyAdapter adapter;
    final CattleManOpinionFragment.OpinionItem item;

    OpinionFreeTasteClickListener(CattleManOpinionFragment.MyAdapter adapter, CattleManOpinionFragment.OpinionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        HelpActivity.launch(adapter.fragment.getActivity(), "", item.freeTasteUrl);
    }
}
