/*
 * Flips the checked state of the tapped row and redraws the list. The position must already have
 * an entry in checkedStates, as RecommendGaoShouDataCallback puts one for each row it adds.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.AdapterView;

class RecommendGaoShouItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendGaoShouActivity activity;

    RecommendGaoShouItemClickListener(RecommendGaoShouActivity recommendGaoShouActivity) {
        activity = recommendGaoShouActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((Boolean) activity.checkedStates.get(position)).booleanValue()) {
            activity.checkedStates.put(position, false);
        } else {
            activity.checkedStates.put(position, true);
        }
        activity.adapter.notifyDataSetChanged();
    }

}
