/*
 * Toggles the checked flag of the tapped group in the picker list and redraws the list.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.AdapterView;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final SelectGroupDialogFragment fragment;

    GroupItemClickListener(SelectGroupDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run two ahead of the data, so position 2 maps to group 0. Groups whose
        // isAdd is "1" cannot be toggled.
        StockGroup group = fragment.groupData.getData().get(position - 2);
        if (group.isAdd.equals("1")) {
            return;
        }
        if (group.isCheck) {
            group.isCheck = false;
        } else {
            group.isCheck = true;
        }
        fragment.groupAdapter.notifyDataSetChanged();
    }
}
