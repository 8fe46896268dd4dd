/*
 * Handles the server reply after an answer action on AnswerDetailsActivity. It always dismisses
 * the progress indicator first, then updates the screen according to the position code given at
 * construction. Code 1 raises the helpful count, code 2 raises the unhelpful count, and code 3
 * marks the answer as best.
 */
package com.soldanix.question;

import android.view.View;

import com.soldanix.action.NetworkRequester;

class AnswerResultCallback implements NetworkRequester.ResponseCallback {

    final AnswerDetailsActivity activity;
    final int position;

    AnswerResultCallback(AnswerDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(String responseBody) {
        activity.dismissProgress();
        // The reply is split on the literal "<|>", with the bars escaped for the regex, so
        // "1<|>done" gives ["1","done"]; a first field of "1" means success, and the second field
        // carries a message.
        String[] fields = responseBody.split("<\\|>");
        if (fields[0].equals("1")) {
            if (position==1) {
                activity.helpfulCount++;
                activity.tvHelpful.setText("▲有帮助 "+activity.helpfulCount);
            }
            else {
                if (position==2) {
                    activity.unhelpfulCount++;
                    activity.tvHelpless.setText("▼一般般 "+activity.unhelpfulCount);
                }
				else{
                    // Code 3 shows the server's message, then swaps the adopt button for the
                    // best-answer marker.
                    if (position==3) {
                        activity.showToast(fields[1]);
                        activity.tvAdoptAnswer.setVisibility(View.GONE);
                        activity.tvAnswerBest.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        else if (fields.length > 1)
            activity.showToast(fields[1]);
    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {
        // On a network error the progress indicator is dismissed, and the counts and labels stay
        // as they were.
        activity.dismissProgress();
    }

}
