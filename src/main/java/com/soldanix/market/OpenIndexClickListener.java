/*
 * Opens the parameter editor for one technical index, passing indexName under "indexname".
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenIndexClickListener implements View.OnClickListener {

    final QM_SetTechHelpActivity activity;
    final String indexName;

    OpenIndexClickListener(QM_SetTechHelpActivity activity, String indexName) {
        this.activity = activity;
        this.indexName = indexName;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(activity, QM_SetTechIndexValuesActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("indexname", indexName);
        intent.putExtras(bundle);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing editor in the task is brought forward with the
        // activities above it removed, instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

}
