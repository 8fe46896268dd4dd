/*
 * Handles the result of a login started from the add-user screen. On success it drops the push
 * alias tied to the activity's current userId. It then asks the session user to load account info,
 * handing a RecommendResultListener the isAuthorEnable flag. On failure it shows the returned
 * message in a long toast.
 */
package com.soldanix.other;

import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

class AddUserCallback implements LoginManager.LoginResultListener {

    final AddUserActivity activity;

    AddUserCallback(AddUserActivity addUserActivity) {
        activity = addUserActivity;
    }

    @Override
    public void onFailure() {
        DialogUtils.dismissProgress();
    }

    @Override
    public void onSuccess(boolean success, int errorCode, boolean hasStocks, String message, int isNew, boolean isQihuo, String userName, String phone, boolean isAuthorEnable) {
        // The progress dialog is dismissed on both outcomes. onFailure dismisses it as well.
        DialogUtils.dismissProgress();
        if (success) {
            MiPushClient.unsetAlias(activity.getApplicationContext(), "" + activity.userId, null);
            // The errorCode from the login result is passed on as the first argument of
            // requestAccountInfo, along with the activity's data request.
            AppSession.getInstance().getUser().requestAccountInfo(errorCode, activity.getDataRequest(), new RecommendResultListener(this, isAuthorEnable));
        } else {
            ToastUtil.showLongToast(activity, message);
        }
    }
}
