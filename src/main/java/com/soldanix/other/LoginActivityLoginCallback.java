/*
 * Acts on the result of a login through LoginManager. It records the entered credentials, chooses
 * the next screen or dialog, or shows the error and hides progress.
 */
package com.soldanix.other;

import android.content.Intent;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.LoginManager;
import com.soldanix.personalcenter.PersonalInformationActivity;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LoginActivityLoginCallback implements LoginManager.LoginResultExtendedListener {
    final LoginActivity activity;

    LoginActivityLoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean success, int userId, boolean updateRequired, String errorMessage, int msgFactionId, boolean forceApp, String ispic, String imgPath, boolean subjectSuggest, boolean user, boolean bindPhone) {
        if (success) {
            activity.dismissProgressDialog();
            // Both values are trimmed copies of the input fields, taken only after a successful
            // login.
            activity.userName = activity.userInput.getText().toString().trim();  //记录用户名
            activity.password = activity.passwordInput.getText().toString().trim(); //记录密码
            if (updateRequired) {
                // A required update shows the update dialog and skips every navigation branch
                // below.
                activity.showUpdateDialog(ispic, imgPath);
            } else {
                // The branches are tried in order: autoLogin, then subjectSuggest, then exitFlag,
                // then the bind-phone check. Only the first two leave the login activity open.
                if (activity.autoLogin) {
                    Intent intent = new Intent(activity,
                            PersonalInformationActivity.class);
                    activity.startActivity(intent);   //跳转到个人资料页面
                } else if (subjectSuggest) {
                    //跳转到推荐高手界面
                    Intent intent = new Intent(
                            activity,
                            RecommendGaoShouActivity.class);
                    activity.startActivity(intent);
                } else if (activity.exitFlag) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    // CLEAR_TOP clears any activities above an existing HomeActivity in the task
                    // before the login screen finishes.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    if (!bindPhone) {
                        // The dialog cannot be cancelled, so its button is the only way forward.
                        // The button opens phone binding for userId.
                        new AlertDialogBuilder(activity.mContext).build().setCancelable(false).setMessage("\n应行业合规要求，即日起，第三方登录用户需绑定手机号，绑定后可通过手机号、密码登录模拟炒股\n").setPositiveButton("立即绑定", new LoginActivityBindPhoneClickListener(this, userId)).show();
                    } else {
                        Intent intent = new Intent();
                        // Result code 273 with an empty intent goes back to the caller, and the
                        // login screen closes.
                        activity.setResult(273, intent);
                        activity.finish();
                    }
                }
            }
        } else {
            ToastUtil.showLongToast(activity, errorMessage);
            activity.toggleProgress(false, null);
            // Even a failed login can carry an update requirement, so the update dialog may still
            // be shown after the error toast.
            if (updateRequired) {
                activity.showUpdateDialog(ispic, imgPath);
            }
        }
    }

    @Override
    public void onFailure() {
        // A transport failure only hides the progress indicator and shows no message.
        activity.toggleProgress(false, null);
    }
}
