/*
 * Connects the list's pull gestures to the fragment. Both gestures set lastOpinionId as the paging
 * cursor, then call loadOpinions.
 */
package com.soldanix.cattleman;

import com.soldanix.widget.XListView;

class OpinionListLoadListener implements XListView.IXListViewListener {
    final CattleManOpinionFragment fragment;

    OpinionListLoadListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onRefresh() {
        fragment.lastOpinionId = "0";
        fragment.loadOpinions();
    }

    @Override
    public void onLoadMore() {
        if (fragment.opinionItems != null && fragment.opinionItems.size() > 0) {
            // Load-more continues from the last item's opinionId. A null or empty list falls back
            // to "0", the same cursor a refresh uses.
            fragment.lastOpinionId = "" + fragment.opinionItems.getLast().opinionId;
        } else {
            fragment.lastOpinionId = "0";
        }
        fragment.loadOpinions();
    }
}
