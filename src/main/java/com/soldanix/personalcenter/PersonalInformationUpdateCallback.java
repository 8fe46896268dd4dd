/*
 * Routes the reply of a profile update to handleBindState; an empty reply and a network error both
 * show the same "网络不给力" toast, so the user sees no difference between them.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;

class PersonalInformationUpdateCallback implements NetworkRequester.ResponseCallback {
    final PersonalInformationActivity activity;

    PersonalInformationUpdateCallback(PersonalInformationActivity personalInformationActivity) {
        this.activity = personalInformationActivity;
    }

    @Override
    public void onSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            this.activity.showToast("网络不给力");
        } else {
            this.activity.handleBindState(response);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        this.activity.showToast("网络不给力");
    }
}
