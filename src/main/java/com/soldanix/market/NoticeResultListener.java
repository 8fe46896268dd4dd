/*
 * Fills or hides QM_MainActivity's remark area from a "<|>"-separated server reply. Replies whose
 * first field is not "1" change nothing, and errors are ignored.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class NoticeResultListener implements NetworkRequester.ResponseCallback {

    final QM_MainActivity activity;

    NoticeResultListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        // For example, "1<|>x<|>buy later" shows "buy later", while "1<|>x<|>0" or a two-field
        // reply hides the area.
        String[] fields = resData.split("<\\|>");

        if (fields[0].equals("1")) {
            // A remark of "0" or an empty remark hides the whole remark area and empties the note.
            if (fields.length > 2 && !fields[2].equals("0") && fields[2].length() > 0) {
                activity.remarkLayout.setVisibility(View.VISIBLE);
                activity.remarkView.setText(fields[2]);
                activity.remarkView.setVisibility(View.VISIBLE);
            } else {
                activity.remarkLayout.setVisibility(View.GONE);
                activity.remarkView.setText("");
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }
}
