/*
 * Handles the home page data reply for UserHomeActivityBak. On a success reply it records the room
 * type and applies the user type. It then passes the whole split reply to each section binder in
 * turn and wires the click listeners last. A failure reply shows section 1 as a toast, and network
 * errors are ignored.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class HomeDataListener implements NetworkRequester.ResponseCallback {
    final UserHomeActivityBak homeActivity;

    HomeDataListener(UserHomeActivityBak activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            String[] parts = response.split("<\\|>");
            if (!parts[0].equals("1")) {
                ToastUtil.showShortToast(homeActivity, parts[1]);
            } else {
                // The room type is the first <~> item of section 4 and is set before any binder
                // runs.
                homeActivity.roomType = parts[4].split("<~>")[0];
                // The user type is true only when section 2 is exactly "1".
                homeActivity.applyUserType(parts[2].equals("1"));
                homeActivity.bindHeader(parts);
                homeActivity.bindLiveState(parts);
                homeActivity.bindMedalsAndStats(parts);
                homeActivity.bindPosts(parts);
                homeActivity.bindResponses(parts);
                homeActivity.bindTzgd(parts);
                homeActivity.bindWenda(parts);
                homeActivity.bindCbgList(parts);
                homeActivity.bindCourses(parts);
                homeActivity.bindExtraSections(parts);
                homeActivity.bindClickListeners();
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
