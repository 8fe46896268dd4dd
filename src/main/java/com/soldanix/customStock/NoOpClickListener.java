package com.soldanix.customStock;

import android.view.View;

/**
 * Click listener for the group adapter that does nothing.
 */
class NoOpClickListener implements View.OnClickListener {
    final SelectGroupAdapter adapter;

    NoOpClickListener(SelectGroupAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Clicks on a view with this listener have no effect.
     */
    @Override
    public void onClick(View v) {
        // intentionally empty
    }
}
