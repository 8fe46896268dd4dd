/*
 * Passes the tapped stock and the whole loaded list to the fragment's listener. The position is
 * shifted by one, so position 1 selects stocks.get(0). Any exception, such as the one from
 * position 0, is caught and printed.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.AdapterView;

class SelectStockItemClickListener implements AdapterView.OnItemClickListener {
    final SelectStockFragment fragment;

    SelectStockItemClickListener(SelectStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (fragment.listener != null) {
                fragment.listener.onStockSelected(fragment.stocks, fragment.stocks.get(position - 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
