/*
 * Applies the server reply to a vote or adopt request for one answer row, editing that row's array
 * in place. The reply is split on "<|>"; a first field of "1" means success, and the int kept in
 * position acts as an action code that picks the change to make.
 */
package com.soldanix.question;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class VoteResponseCallback implements NetworkRequester.ResponseCallback {

    final int position;

    final String[] rowData;

    final QuestionDetailsActivity activity;

    VoteResponseCallback(QuestionDetailsActivity activity, int i, String[] strings) {
        this.activity = activity;
        position = i;
        rowData = strings;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        String[] values = result.split("<\\|>");
        if (values[0].equals("1")) {
            if (position == 1) {
                // Code 1 adds one to the count at 8 ("12" becomes "13") and sets the vote state to
                // "1"; code 2 does the same for the count at 9 and sets "0".
                rowData[8] = (ToolUtils.parseInt(rowData[8]) + 1) + "";
                rowData[10] = "1";
            } else if (position == 2) {
                rowData[9] = (ToolUtils.parseInt(rowData[9]) + 1) + "";
                rowData[10] = "0";
            } else if (position == 3) {
                activity.showToast(values[1]);
                // Marks the question answered so the adopt buttons hide, and sets the adopted flag
                // at 7 that shows the row's marker.
                activity.answered = true;
                rowData[7] = "1";
            }
            // Refreshed once after any success, so the adapter rebinds from the changed array.
            activity.adapter.notifyDataSetHasChanged();
        } else if (values.length > 1) {
            activity.showToast(values[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // On a network error only the progress is dismissed and the row stays unchanged.
        activity.dismissProgress();
    }
}
