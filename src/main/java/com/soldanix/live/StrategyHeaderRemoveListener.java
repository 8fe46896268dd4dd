/*
 * Removes the given header from the fragment's list and then clears MyApplication.pushEnabled. If
 * the removal throws, the exception is logged and the flag is left as it was.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;

class StrategyHeaderRemoveListener implements View.OnClickListener {
    final StrategyFragment fragment;
    final View header;

    StrategyHeaderRemoveListener(StrategyFragment fragment, View header) {
        this.fragment = fragment;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.xlv.removeHeaderView(header);
            MyApplication.pushEnabled = false;
        }catch (Exception e){
            AppLogger.logException(e);
        }

    }
}
