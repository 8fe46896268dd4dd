/*
 * Handles a click on an AllFragment row control and picks the target from the numeric row type in
 * row[0].
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.operate.MoreProductsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentMoreClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;

    AllFragmentMoreClickListener(AllFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        // Type 14 opens MoreProductsActivity with no extras. Any other type passes row[4] to
        // openUserHome, like the user listeners.
        if (ToolUtils.parseInt(row[0]) == 14) {
            Intent intent = new Intent(adapter.fragment.hostActivity, MoreProductsActivity.class);
            // MoreProductsActivity is started through the fragment rather than through
            // hostActivity, and no row data is passed to it.
            adapter.fragment.startActivity(intent);
        } else {
            adapter.fragment.openUserHome(ToolUtils.parseInt(row[4]));
        }
    }
}
