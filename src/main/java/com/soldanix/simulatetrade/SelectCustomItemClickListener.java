/*
 * Forwards a tap on the custom group list to the fragment's listener, with the group's full stock
 * list and the tapped stock.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.AdapterView;

class SelectCustomItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCustomFragment fragment;

    SelectCustomItemClickListener(SelectCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one, so position 1 selects index 0. An index outside the list throws,
        // and the catch leaves nothing selected.
        if (fragment.listener != null) {
            try {
                fragment.listener.onStockSelected(fragment.stockManager.getStocks(fragment.group.getId()),
                        fragment.stockManager.getStocks(fragment.group.getId()).get(position - 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
