/*
 * Fills the sell form from a tapped holding row, then asks for a fresh quote for that stock.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.AdapterView;

class SellItemClickListener implements AdapterView.OnItemClickListener {
    final SellActivity sellActivity;

    SellItemClickListener(SellActivity activity) {
        this.sellActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] row = (String[]) sellActivity.holdingRows.get(position);
        // Field 0 is parsed and zero-padded to six digits, so "1" shows as 000001.
        // SellQueryListener compares against this padded form.
        sellActivity.stockCodeEdit.setText(String.format("%06d", Integer.valueOf(com.soldanix.simulatetrade.utils.ToolUtils.parseInt(row[0]))));
        sellActivity.nameText.setText(row[1]);
        sellActivity.priceEdit.setText(row[5]);
        // Field 3 presets the count and also becomes the available-share limit below.
        sellActivity.countEdit.setText(row[3]);
        sellActivity.availableShares = com.soldanix.simulatetrade.utils.ToolUtils.parseInt(row[3]);
        sellActivity.maxCountText.setText("可卖" + row[3] + "股");
        sellActivity.requestQuote();
    }
}
