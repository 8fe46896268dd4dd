/*
 * Item click handler that passes the raw adapter position to CattleManExpriedActivity.itemClick,
 * with no header offset removed.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

class ExpriedItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManExpriedActivity$$ViewBinder binder;
    final CattleManExpriedActivity activity;

    ExpriedItemClickListener(CattleManExpriedActivity$$ViewBinder binder, CattleManExpriedActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.itemClick(i);
    }
}
