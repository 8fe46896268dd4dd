/*
 * Network callback for TrainingCampFragment's data load.
 */
package com.soldanix.live;

import com.soldanix.action.NetworkRequester;

class TrainingCampRequestCallback implements NetworkRequester.ResponseCallback {
    final TrainingCampFragment fragment;
    TrainingCampRequestCallback(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onSuccess(String response) {
        // Loading stops on both paths; on success it stops before the response is handled, and on
        // error nothing else happens.
        fragment.stopLoading();
        fragment.handleResponse(response);
    }
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        fragment.stopLoading();
    }
}
