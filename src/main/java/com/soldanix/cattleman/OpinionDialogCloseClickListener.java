/*
 * Closes the fragment's addWxDialog on tap; the dialog must exist whenever this button can be
 * pressed.
 */
package com.soldanix.cattleman;

import android.view.View;

class OpinionDialogCloseClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionDialogCloseClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.addWxDialog.dismiss();
    }
}
