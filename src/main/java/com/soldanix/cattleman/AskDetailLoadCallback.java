/*
 * Handles the reply to a question-detail request for CattleManAskDetailActivity. On success it
 * splits the delimited reply and uses the third field to choose which of two status views to show.
 * It then passes the fourth and fifth fields to showQuestion and showAnswer. A failure status
 * shows the server's message as a toast, and a network error shows the no_net string.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class AskDetailLoadCallback implements NetworkRequester.ResponseCallback {
    final CattleManAskDetailActivity activity;

    AskDetailLoadCallback(CattleManAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String data) {
        // An empty reply leaves the screen as it is.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            int state = -1;
            String[] array = ToolUtils.splitNonEmpty(data, "<\\|>");
            // The reply needs status "1" and at least five fields; otherwise the second field,
            // when present, is shown as a toast.
            if (!TextUtils.equals(array[0], "1") || array.length <= 4) {
                if (array.length > 1) {
                    ToastUtil.showShortToast(activity, array[1]);
                }
                return;
            }
            String sing = array[2];

            // Only "0", "1" and "2" set a state; any other value keeps -1, so no visibility case
            // runs, though question and answer are still shown. Example: "1<|>ok<|>2<|>Q<|>A"
            // gives state 2, which hides askDetailNoAncer and shows askDetailAlreadyAncer.
            switch (sing) {
                case "0":
                    state = 0;
                    break;
                case "1":
                    state = 1;
                    break;
                case "2":
                    state = 2;
                    break;
            }
            switch (state) {
                case 0:
                    activity.askDetailNoAncer.setVisibility(View.GONE);
                    activity.askDetailAlreadyAncer.setVisibility(View.GONE);
                    break;
                case 1:
                    activity.askDetailNoAncer.setVisibility(View.VISIBLE);
                    activity.askDetailAlreadyAncer.setVisibility(View.GONE);
                    break;
                case 2:
                    activity.askDetailNoAncer.setVisibility(View.GONE);
                    activity.askDetailAlreadyAncer.setVisibility(View.VISIBLE);
                    break;
            }
            activity.showQuestion(array[3]);
            activity.showAnswer(array[4]);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {
        ToastUtil.showShortToast(activity, activity.getResources().getString(R.string.no_net));
    }
}
