/*
 * Opens CattleManDetailsActivity with the first field of the tapped opinion row as its id.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.AppLogger;

class TeacherOpinionItemClickListener implements AdapterView.OnItemClickListener {
    final CattleManTeacherOpinionFragment fragment;

    TeacherOpinionItemClickListener(CattleManTeacherOpinionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        try {
            // Position is reduced by one fixed header row, so position 1 maps to items[0]; an
            // out-of-range index throws and is logged instead of crashing.
            String id_ = fragment.items.get(position - 1)[0];
            CattleManDetailsActivity.start(fragment.getActivity(), id_);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }
}
