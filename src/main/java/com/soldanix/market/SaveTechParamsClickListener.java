/*
 * Saves the edited technical index into IndicatorManager under its name, writes the cache using
 * the activity, then closes the editor.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.indicator.IndicatorManager;

class SaveTechParamsClickListener implements View.OnClickListener {

    final QM_SetTechIndexValuesActivity activity;

    SaveTechParamsClickListener(QM_SetTechIndexValuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        IndicatorManager.getInstance().putIndicator(activity.indexName, activity.techIndex);

        // Persists the cache after storing the index, so the new values are part of what is saved.
        IndicatorManager.getInstance().saveCache(activity);

        activity.finish();
    }

}
