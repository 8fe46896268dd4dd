package com.soldanix.simulatetrade;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches BuyActivity's price field: a changed price recomputes how many shares the funds buy.
 */
class PriceWatcher implements TextWatcher {
    final BuyActivity activity;

    PriceWatcher(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateMaxBuyable(false);
    }
}
