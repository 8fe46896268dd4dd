/*
 * Handles the ad reply for the question screen. On status "1" it loads the ad image into the
 * activity's ad view and makes the view clickable. Any exception while parsing, such as a missing
 * field, is caught and logged, and the view is left as it was.
 */
package com.soldanix.question;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;

class QuestionAdCallback implements NetworkRequester.ResponseCallback {
    final QuestionActivity activity;

    QuestionAdCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        try {
            String[] arrayData = resData.split("<\\|>");
            AppLogger.error("resData==>>" + resData);
            if (TextUtils.equals(arrayData[0], "1")) {
                // Field 2 holds one ad record split on <^>. Item 1 is the image URL, and the whole
                // record goes to the click listener.
                String[] items = ToolUtils.splitString(arrayData[2], "<\\^>");
                ImageLoader2.loadImageWithMode(3, items[1], activity.ivQuestionGg, null, new int[]{ImageLoader.noImageResId});
                activity.ivQuestionGg.setOnClickListener(new QuestionAdClickListener(this, items));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Network errors are ignored, so the ad view keeps whatever it showed before.
     */
    @Override
    public void onError2(VolleyError error) {

    }
}
