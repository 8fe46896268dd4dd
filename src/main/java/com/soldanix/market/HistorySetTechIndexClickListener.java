/*
 * Opens the technical-index settings screen from the fragment's parameter popup and closes that
 * popup.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class HistorySetTechIndexClickListener implements View.OnClickListener {
    HistorySetTechIndexClickListener(QM_HistoryFragment fragment) {
        this.fragment = fragment;
    }
    final QM_HistoryFragment fragment;
    public void onClick(View view) {
        // The fragment's fu-quan setting is updated before the settings screen is started.
        fragment.updateFuQuanSetting();
        Intent intent = new Intent(fragment.getContext(), QM_SetTechIndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
        // paramsPopup must be non-null here. It is cleared afterwards, so a second click on this
        // listener would throw.
        fragment.paramsPopup.dismiss();
        fragment.paramsPopup = null;
    }
}
