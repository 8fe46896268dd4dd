/*
 * Opens CBGActivity for a tapped row of the home page list. It passes the row's first field,
 * parsed as an int, under the key "cbgid". The tapped position indexes cbgItems directly, with no
 * offset.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.live.CBGActivity;

class HomeCbgItemClickListener implements AdapterView.OnItemClickListener {
    final UserHomeActivityBak homeActivity;

    HomeCbgItemClickListener(UserHomeActivityBak activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent cbgIntent = new Intent(homeActivity, CBGActivity.class);
        Bundle cbgBundle = new Bundle();
        String[] cbgItem = (String[]) homeActivity.cbgItems.get(position);
        cbgBundle.putInt("cbgid", com.soldanix.simulatetrade.utils.ToolUtils.parseInt(cbgItem[0]));
        cbgIntent.putExtras(cbgBundle);
        homeActivity.startActivity(cbgIntent);
    }
}
