/*
 * Handles taps in the list of CattleManAskSharesListFragment. After the login check, an item whose
 * ninth field is "0" opens a PayDialog built from its first and tenth fields, unless
 * BindPhoneDialog stops the flow. Any other item opens CattleManAskDetailActivity for its first
 * field, and every exception is logged rather than thrown.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.BindPhoneDialog;
import com.soldanix.action.PayDialog;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;

class AskSharesItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManAskSharesListFragment fragment;


    AskSharesItemClickListener(CattleManAskSharesListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        try {
            if (DialogUtils.showLoginPrompt(fragment.getActivity())) {
                return;
            }
            // List positions are one ahead of shareItems, so position 1 maps to index 0; position
            // 0 throws here and only reaches the log.
            String[] item = (String[]) fragment.shareItems.get(pos - 1);
            // "0" means the answer has not been bought yet
            if (TextUtils.equals(item[8], "0")) {
                // A true result from showIfUnbound ends the tap without a pay dialog or an
                // analytics event.
                if (!BindPhoneDialog.showIfUnbound(fragment.hostActivity)) {
                    MobclickAgent.onEvent(fragment.hostActivity, "nrq_lszy_wengu_fuweikandaan");
                    // The new dialog is kept in askSharesAction on the fragment and replaces any
                    // earlier one.
                    fragment.askSharesAction = new PayDialog(fragment.homeActivity);
                    // Item fields 0 and 9 become the pay info, the fragment's extraInfo is passed
                    // as the usable balance, and no pay listener is set.
                    fragment.askSharesAction.setPayInfo(item[0], item[9])
                            .build()
                            .setUsableYjb(fragment.extraInfo)
                            .setPayListener(null)
                            .setOnDismissListener(new AskSharesDismissListener(this))
                            .show();
                }
            } else {
                // Items already marked other than "0" go straight to the detail screen without a
                // pay step.
                CattleManAskDetailActivity.start(fragment.getActivity(), item[0]);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
