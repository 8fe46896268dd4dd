/*
 * Handles taps on the teacher list. Header and footer rows are ignored, and the tap stops at the
 * login prompt or the phone-binding prompt. Otherwise it records an analytics event and starts
 * CattleManAskQuestionAndPayActivity for the tapped row.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.action.BindPhoneDialog;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class ChooseTeacherItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManChooseTeacherQuestionActivity activity;


    ChooseTeacherItemClickListener(CattleManChooseTeacherQuestionActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // skip the header and footer rows
            if (position == 0 || position >= activity.items.size() + 1) {
                // With 3 items, positions 0 and 4 end here, and positions 1 to 3 map to items 0 to
                // 2.
                return;
            }
            if (DialogUtils.showLoginPrompt(activity.mContext)) {
                return;
            }
            if (BindPhoneDialog.showIfUnbound(activity)) {
                return;
            }
            MobclickAgent.onEvent(activity, "nrq_wg_tiwen");
            String[] item = (String[]) activity.items.get(position - 1);
            // Field 0 is passed parsed as an int, along with fields 1 and 6. Any failure here,
            // such as a short row, is caught and logged.
            CattleManAskQuestionAndPayActivity.start(activity.mContext, ToolUtils.parseInt(item[0]),
                item[1], item[6]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
