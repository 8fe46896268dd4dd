/*
 * Toggles selection of every collection row through toggleSelectAll. It switches the button label
 * between select-all and cancel by the returned state, then redraws the list.
 */
package com.soldanix.personalcenter;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final CattleMainCollectionActivity activity;

    SelectAllClickListener(CattleMainCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean selected = activity.toggleSelectAll();
        if (selected) {
            activity.select_all.setText("取消全选");
        } else {
            activity.select_all.setText("全选");
        }
        activity.adapter.notifyDataSetChanged();
    }
}
