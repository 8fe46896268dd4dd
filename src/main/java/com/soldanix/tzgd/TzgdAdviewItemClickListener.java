/*
 * Opens TzgdContentActivity for the fragment's ad: column 0 of adData is parsed as the "id" extra,
 * and the fragment starts the activity with CLEAR_TOP.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class TzgdAdviewItemClickListener implements View.OnClickListener {

    final TzgdAdviewFragment fragment;

    TzgdAdviewItemClickListener(TzgdAdviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getContext(), TzgdContentActivity.class);
        // adData must already be loaded when the click arrives, since its first column is read
        // here.
        intent.putExtra("id", ToolUtils.parseInt(fragment.adData[0]));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);
    }
}
