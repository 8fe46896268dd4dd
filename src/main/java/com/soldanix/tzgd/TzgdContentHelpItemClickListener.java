/*
 * Opens HelpActivity for a tapped strategy. Column 0 of that strategies entry is passed as the
 * URL, with an empty string as the other argument, and the position is used directly as the index.
 */
package com.soldanix.tzgd;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;

class TzgdContentHelpItemClickListener implements AdapterView.OnItemClickListener {

    final TzgdContentActivity activity;

    TzgdContentHelpItemClickListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HelpActivity.launch(activity, "", activity.strategies.get(position)[0]);
    }
}
