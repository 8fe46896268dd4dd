/*
 * Handles taps on the CBG list. It reads the tapped row from the activity's dataList, parses its
 * first field as a numeric id, and asks a ProductQuery built with the activity's request object to
 * query that id. Any exception is printed and swallowed.
 */
package com.soldanix.live.livebg;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.ProductQuery;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CbgListItemClickListener implements AdapterView.OnItemClickListener {
    final CBGListActivity activity;

    CbgListItemClickListener(CBGListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position is shifted down by one, so position 1 reads dataList entry 0; position
            // 0 gives index -1, which throws and lands in the catch.
            String[] values = activity.dataList.get(position - 1);
            int cbgId = ToolUtils.parseInt(values[0]);
            ProductQuery query = new ProductQuery(activity, activity.getDataRequest());
            query.queryPage(cbgId, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
