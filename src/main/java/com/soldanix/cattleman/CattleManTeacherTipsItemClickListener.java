/*
 * Opens HelpActivity titled "锦囊" with the second field of the tapped row in the tipRows of
 * CattleManTeacherTipsFragment.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class CattleManTeacherTipsItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManTeacherTipsFragment fragment;


    CattleManTeacherTipsItemClickListener(CattleManTeacherTipsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the header at position 0, or a position past the data, throws on get; the catch
        // only logs it, so the tap is ignored.
        try {
            // the list has a header row, so positions start at 1
            String[] row = (String[]) fragment.tipRows.get(position - 1);
            HelpActivity.launch(fragment.getActivity(), "锦囊", row[1]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
