/*
 * Click handler bound to one adapter row. It opens EditCBGActivity, passing the row's first field,
 * parsed as an int, under the "cbgid" extra.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class EditCbgClickListener implements View.OnClickListener {
    final CBGListActivity.CBGListAdapter outer;
    final int position;

    EditCbgClickListener(CBGListActivity.CBGListAdapter adapter, int position) {
        this.outer = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity, EditCBGActivity.class);
        // Unlike the list item listener, position indexes dataList directly, with no offset.
        String[] values = outer.activity.dataList.get(position);
        intent.putExtra("cbgid", ToolUtils.parseInt(values[0]));
        outer.activity.startActivity(intent);
    }
}
