/*
 * Close action for a header row in the liver course list: it removes that header from the
 * fragment's list view and clears the application-wide statisticsEnabled flag.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;

class HeaderDismissClickListener implements View.OnClickListener {
    final View header;
    final LiverCBGListFragment fragment;

    HeaderDismissClickListener(LiverCBGListFragment liverCBGListFragment, View view) {
        this.fragment = liverCBGListFragment;
        this.header = view;
    }

    @Override
    public void onClick(View v) {
        try {
            // The flag is cleared only if removal does not throw. Any exception is logged and the
            // flag keeps its value.
            this.fragment.xlv.removeHeaderView(this.header);
            MyApplication.statisticsEnabled = false;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
