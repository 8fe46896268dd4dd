/*
 * Starts the paid ask-question flow for the current teacher once the user has passed both the
 * login check and the phone-binding check.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.BindPhoneDialog;
import com.soldanix.simulatetrade.utils.DialogUtils;

class HomeAskClickListener implements View.OnClickListener {
    final CattleManHomeActivity activity;

    HomeAskClickListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onClick(View view) {
        // The checks short-circuit in order: if showLoginPrompt returns true, the phone check
        // never runs, and the event and screen start only when both return false.
        if (!DialogUtils.showLoginPrompt(activity.mContext) && !BindPhoneDialog.showIfUnbound(activity)) {
            MobclickAgent.onEvent(activity.mContext, "nrq_lszy_wengu_xianglaoshitiwen");
            // teacherUid and teacherHeadline are read when the tap happens, so they carry whatever
            // HomeInfoCallback last stored.
            CattleManAskQuestionAndPayActivity.start(activity.mContext, activity.teacherUid, activity.teacherHeadline, activity.askSharesPrice);
        }
    }
}
