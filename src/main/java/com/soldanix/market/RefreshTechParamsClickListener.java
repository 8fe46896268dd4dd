/*
 * Restores the edited index's parameter values to IndicatorManager's base values, then redraws the
 * values list. Nothing is saved here.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.indicator.IndicatorManager;
import com.cf8.market.indicator.TechSettings;

class RefreshTechParamsClickListener implements View.OnClickListener {
    final QM_SetTechIndexValuesActivity activity;

    RefreshTechParamsClickListener(QM_SetTechIndexValuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TechSettings baseSettings = IndicatorManager.getInstance().getBaseIndicator(activity.indexName);
        // Copies only as many values as the base record holds, index by index, into the edited
        // index's records.
        for (int i = 0; i < baseSettings.TechParamValueRecord.length; i++)
            activity.techIndex.TechParamValueRecord[i].Value = baseSettings.TechParamValueRecord[i].Value;
        activity.valuesAdapter.notifyDataSetChanged();
    }
}
