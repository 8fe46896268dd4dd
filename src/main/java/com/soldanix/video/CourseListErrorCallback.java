/*
 * Reports the outcome of a course list request whose reply starts with a status field. When the
 * first field is not "1", the second field is shown as a toast. Network errors and empty replies
 * are ignored.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CourseListErrorCallback implements NetworkRequester.ResponseCallback {
    final CourseListActivity activity;

    CourseListErrorCallback(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError2(com.android.volley.VolleyError networkError) {

    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // Fields are split on the literal <|>; the | is escaped because split takes a
                // regex. For example, "0<|>msg" shows msg. A failure reply with no second field
                // throws and is only logged.
                String[] labels = result.split("<\\|>");
                if (!TextUtils.equals(labels[0], "1")) {
                    ToastUtil.showShortToast(activity.context, labels[1]);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }
}
