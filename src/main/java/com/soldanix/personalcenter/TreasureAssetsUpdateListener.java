/*
 * Shows the balance that BalanceLoader reports in MyTreasureActivity's caifuYjb text, with two
 * decimals, so 12.5 becomes "12.50" and uses the default locale's separator.
 */
package com.soldanix.personalcenter;

import com.soldanix.action.BalanceLoader;

class TreasureAssetsUpdateListener extends BalanceLoader {
    final MyTreasureActivity activity;

    TreasureAssetsUpdateListener(MyTreasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceUpdated(float balance, float other) {
	    activity.caifuYjb.setText(String.format("%.2f", balance));
    }
}
