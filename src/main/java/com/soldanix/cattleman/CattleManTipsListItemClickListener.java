/*
 * An item tap on the CattleManTipsListActivity list opens HelpActivity titled "锦囊" with field 1 of
 * the matching row. The position is reduced by one to skip the header, and a bad position is
 * logged instead of crashing.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class CattleManTipsListItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManTipsListActivity activity;


    CattleManTipsListItemClickListener(CattleManTipsListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            String[] row = (String[]) activity.tipRows.get(position - 1);
            HelpActivity.launch(activity.mContext, "锦囊", row[1]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
