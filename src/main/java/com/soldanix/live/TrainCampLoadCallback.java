/*
 * Handles a train camp list reply. Loading stops, the fragment parses the reply into its items,
 * and the adapter refreshes. An empty list shows the empty view; otherwise the last record's id
 * decides whether load-more stays enabled.
 */
package com.soldanix.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;

class TrainCampLoadCallback implements NetworkRequester.ResponseCallback {
    final TrainCampFragment fragment;

    TrainCampLoadCallback(TrainCampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resData) {
        fragment.stopLoading();
        fragment.parseList(resData);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.items.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.listView
                    .setPullLoadEnable(false);

        } else {
            fragment.emptyView.setVisibility(View.GONE);
            TrainCampFragment.Record r = fragment.items.getLast();
            // A last id of 0 turns load-more off, since the load-more task would otherwise ask
            // again from lastId 0, the same start as a refresh.
            if (r.id == 0)
                fragment.listView
                        .setPullLoadEnable(false);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // On error, only the toggle icon for the current showType is reset and loading stops; the
        // list is left as it was.
        if (fragment.showType == 0)
            fragment.onlyHostView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_klz_2x));
        else
            fragment.onlyHostView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.icon_klz_h_2x));
        fragment.stopLoading();
    }
}
