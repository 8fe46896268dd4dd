package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class AllFragmentDetailClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;

    AllFragmentDetailClickListener(AllFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        // Parses row[4], the field the item listener reads as uid, and hands it to openUserHome.
        adapter.fragment.openUserHome(ToolUtils.parseInt(row[4]));
    }
}
