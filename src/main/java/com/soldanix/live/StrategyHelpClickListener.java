/*
 * Opens HelpActivity from the fragment's host activity with the title "锦囊", a fixed page address
 * and the final argument 1.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.other.HelpActivity;

class StrategyHelpClickListener implements View.OnClickListener {
    final StrategyFragment fragment;

    StrategyHelpClickListener(StrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HelpActivity.launch(fragment.hostActivity,
                "锦囊", "http://mobile2.app.example/?r=cbg/h5/index", 1);
    }
}
