package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentToggleClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;
    final int position;
    final String[] detailRow;

    AllFragmentToggleClickListener(AllFragment.MyAdapter myAdapter, String[] strings, int i, String[] strings1) {
        this.adapter = myAdapter;
        this.row = strings;
        this.position = i;
        this.detailRow = strings1;
    }

    @Override
    public void onClick(View view) {
        // When row[0] is "1" the call goes to unlikeDiscuss, otherwise to likeDiscuss. Both receive
        // the position, detailRow[0] parsed as a number, and the tapped view.
        if (row[0].equals("1")) {
            adapter.fragment.unlikeDiscuss(position, ToolUtils.parseInt(detailRow[0]), view);
        } else {
            adapter.fragment.likeDiscuss(position, ToolUtils.parseInt(detailRow[0]), view);
        }
    }
}
