package com.soldanix.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens WarningSettingActivity for a tapped warning, passing the row's field 1 as "name" and field
 * 0 as "code".
 */
class WarningItemClickListener implements AdapterView.OnItemClickListener {

    final WarningListActivity activity;

    WarningItemClickListener(WarningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is skipped, and position n maps to warnings index n - 1, so the list's first
        // row is not a warning entry.
        if (position - 1 >= 0) {
            Intent intent = new Intent(activity, WarningSettingActivity.class);
            intent.putExtra("name", activity.warnings.get(position - 1)[1]);
            intent.putExtra("code", activity.warnings.get(position - 1)[0]);
            activity.startActivity(intent);
        }
    }
}
