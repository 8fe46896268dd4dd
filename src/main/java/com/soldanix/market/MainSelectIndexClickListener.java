/*
 * Switches the main screen to the tab index fixed when the listener was built, then refreshes that
 * tab and requests a new quote.
 */
package com.soldanix.market;

import android.view.View;

class MainSelectIndexClickListener implements View.OnClickListener {
    MainSelectIndexClickListener(QM_MainActivity activity, int i) {
        this.activity = activity;
        index = i;
    }

    public void onClick(View view) {
        activity.tabManager.selectTab(index);
        activity.refreshCurrentTab();
        activity.requestQuote();
    }

    final int index;
    final QM_MainActivity activity;
}
