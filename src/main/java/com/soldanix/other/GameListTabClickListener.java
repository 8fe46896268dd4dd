/*
 * Switches the hosting GameActivity to its first page when clicked.
 */
package com.soldanix.other;

import android.view.View;

class GameListTabClickListener implements View.OnClickListener {
    final GameListFragment fragment;
    GameListTabClickListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((GameActivity) fragment.getContext()).setCurrentPage(0);
    }
}
