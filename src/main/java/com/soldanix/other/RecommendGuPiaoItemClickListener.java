/*
 * Toggles the selection of the tapped stock row and redraws the list. The position must already
 * have an entry in selectedMap, as RecommendGuPiaoDataCallback puts one for each row it appends.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.AdapterView;

class RecommendGuPiaoItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendGuPiaoActivity activity;

    RecommendGuPiaoItemClickListener(RecommendGuPiaoActivity recommendGuPiaoActivity) {
        activity = recommendGuPiaoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (((Boolean) activity.selectedMap.get(position)).booleanValue()) {
            activity.selectedMap.put(position, false);
        } else {
            activity.selectedMap.put(position, true);
        }
        activity.adapter.notifyDataSetChanged();
    }

}
