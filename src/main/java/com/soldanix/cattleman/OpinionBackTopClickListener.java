/*
 * Hands the tap to the fragment's scrollToTop and keeps no state of its own.
 */
package com.soldanix.cattleman;

import android.view.View;

class OpinionBackTopClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionBackTopClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.scrollToTop();
    }
}
