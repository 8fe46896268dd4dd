/*
 * Handles the home screen's login result. On success it saves the returned uid into the session
 * user; on failure it shows the result's errorMsg as a long toast. In both cases it shows the
 * update dialog when the result flags an update, and onFailure does nothing.
 */
package com.soldanix.simulatetrade;

import android.widget.Toast;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.bean.LoginBean;

class LoginResultCallback implements LoginManager.LoginBeanListener {
    final HomeActivity activity;

    LoginResultCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginBean result) {
        if (result.isSuccessed) {
            AppSession.getInstance().getUser().saveUser(result.uid, activity.getDataRequest());
            if (result.isUpData) {
                activity.showUpdateDialog(result.updataMsg, result.updateUrl, result.isForceUpdate);
            }
        } else {
            // Only error code -4 also clears the stored session user; other errors leave it in
            // place.
            if (result.errorCode == -4) {
                AppSession.getInstance().getUser().clear();
            }
            if (result.isUpData) {
                activity.showUpdateDialog(result.updataMsg, result.updateUrl, result.isForceUpdate);
            }
            Toast.makeText(activity, result.errorMsg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {}
}
