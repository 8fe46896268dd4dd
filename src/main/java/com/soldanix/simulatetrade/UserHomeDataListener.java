/*
 * Handles the user home reply and always hides the loading view first. On a success reply it
 * records whether section 2 is "1" and passes that flag, with the split reply, to showFragment. An
 * empty reply, a failure reply or a network error shows kcText instead. A failure reply also
 * toasts its section 1.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;

class UserHomeDataListener implements NetworkRequester.ResponseCallback {
    final UserHomeActivity userHomeActivity;

    UserHomeDataListener(UserHomeActivity activity) {
        this.userHomeActivity = activity;
    }

    @Override
    public void onSuccess(String response) {
        userHomeActivity.loading.setVisibility(View.GONE);
        if (TextUtils.isEmpty(response)) {
            userHomeActivity.kcText.setVisibility(View.VISIBLE);
        } else {
            String[] parts = response.split("<\\|>");
            if (!parts[0].equals("1")) {
                com.soldanix.simulatetrade.utils.ToastUtil.showShortToast(userHomeActivity, parts[1]);
                userHomeActivity.kcText.setVisibility(View.VISIBLE);
            } else {
                // Only an exact "1" in section 2 sets hasLoaded to true; any other value sets it
                // to false.
                userHomeActivity.hasLoaded = TextUtils.equals("1", parts[2]);
                userHomeActivity.showFragment(userHomeActivity.hasLoaded, parts);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        userHomeActivity.loading.setVisibility(View.GONE);
        userHomeActivity.kcText.setVisibility(View.VISIBLE);
    }
}
