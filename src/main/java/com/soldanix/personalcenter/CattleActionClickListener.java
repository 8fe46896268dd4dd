/*
 * Forwards a click to the collection activity's deleteSelected and does no checks of its own.
 */
package com.soldanix.personalcenter;

import android.view.View;

class CattleActionClickListener implements View.OnClickListener {
    final CattleMainCollectionActivity activity;

    CattleActionClickListener(CattleMainCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteSelected();
    }
}
