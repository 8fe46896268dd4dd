/*
 * Response callback for loading push settings. A successful reply string goes unchanged to
 * PushSettingActivity.applySettings, and errors are ignored, so the screen keeps its current
 * state.
 */
package com.soldanix.push;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class PushSettingCallback implements NetworkRequester.ResponseCallback {

    final PushSettingActivity activity;

    PushSettingCallback(PushSettingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {

        activity.applySettings(res);
    }

    @Override
    public void onError2(VolleyError volleyError2) {

    }
}
