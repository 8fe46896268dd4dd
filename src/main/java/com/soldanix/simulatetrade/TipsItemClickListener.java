/*
 * Opens HelpActivity with a fixed title for one row of the tips list in MasterHandContentFragment,
 * using the row's first field as the last argument.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.other.HelpActivity;

class TipsItemClickListener implements View.OnClickListener {
    final MasterHandContentFragment.TipsAdapter adapter;
    final String[] items;

    TipsItemClickListener(MasterHandContentFragment.TipsAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as an ArrayIndexOutOfBoundsException from an empty row, is printed
        // and swallowed, so the click then does nothing.
        try {
            HelpActivity.launch(adapter.fragment.getActivity(), "锦囊", items[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
