/*
 * Fills the buy form from a tapped holdings row, hides the suggestion list and then asks the
 * activity to subscribe to quotes for the chosen code.
 */
package com.soldanix.simulatetrade;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class BuyItemClickListener implements AdapterView.OnItemClickListener {

    final BuyActivity activity;

    BuyItemClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes holdings directly, so the list's rows must be in holdings order.
        String[] info = activity.holdings.get(position);
        // Element 0 is parsed and zero-padded to six digits, so 1234 shows as 001234; elements 1
        // and 5 fill the name and the price.
        activity.stockCodeInput.setText(String.format("%06d", ToolUtils.parseInt(info[0])));
        activity.nameText.setText(info[1]);
        activity.priceInput.setText(info[5]);
        activity.suggestList.setVisibility(View.GONE);
        activity.subscribeQuote();
    }
}
