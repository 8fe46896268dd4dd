/*
 * Submit-button handler. It stops if the login prompt is shown, copies the question text into
 * questionContent and rejects empty text with a toast. Otherwise it records an analytics event and
 * calls payByChannel.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;

class AskQuestionSubmitClickListener implements View.OnClickListener {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionSubmitClickListener(CattleManAskQuestionAndPayActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // A true result means a login prompt was shown, so nothing is submitted.
        if (DialogUtils.showLoginPrompt(activity.mContext)) {
            return;
        }
        // Any exception while reading the field is logged and treated as empty content, so that
        // case ends in the empty-content toast.
        try {
            activity.questionContent = activity.etAskQuestionContent.getText().toString();
        } catch (Exception e) {
            activity.questionContent = "";
            AppLogger.logException(e);
        }
        if (TextUtils.isEmpty(activity.questionContent)) {
            activity.showToast("内容为空");
            return;
        }
        // The event is recorded only once the content is non-empty, right before payByChannel.
        MobclickAgent.onEvent(activity, "nrq_wg_querenzhifu");
        activity.payByChannel();
    }
}
