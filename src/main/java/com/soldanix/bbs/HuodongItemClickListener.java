/*
 * Opens PostContentActivity for a tapped row of the fragment's postList, passing the row's first
 * field, parsed as an int, as the "tid" extra.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class HuodongItemClickListener implements AdapterView.OnItemClickListener {
    final HuodongPostFragment fragment;

    HuodongItemClickListener(HuodongPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            Intent intent = new Intent(fragment.getContext(),
                    PostContentActivity.class);
            // The list position is one ahead of postList, so row 1 maps to index 0. A tap at
            // position 0 throws, and the empty catch swallows it.
            intent.putExtra("tid", ToolUtils.parseInt(fragment.postList.get(position - 1)[0]));
            fragment.startActivity(intent);
        } catch (Exception e) {

        }

    }
}
