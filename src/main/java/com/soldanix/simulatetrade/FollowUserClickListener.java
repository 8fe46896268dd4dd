/*
 * Toggles following the user shown in the profile. After the login check and the self-follow
 * check, it shows a progress dialog and sends a GET built from ApiUrls.ATTENTION_REMOVE.
 * FollowResultCallback handles the reply.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class FollowUserClickListener implements View.OnClickListener {
    final PersonalCenterFragment fragment;

    FollowUserClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When showLoginPrompt returns true, the tap ends here.
        if (DialogUtils.showLoginPrompt(fragment.getActivity())) {
            return;
        }
        // Following yourself is refused with a toast before any request is made.
        if (fragment.userInfo.uid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(fragment.getContext(), "不能关注自己");
            return;
        }
        DialogUtils.showProgress(fragment.getActivity(), "加载中，请稍后...");
        // The format arguments are the profile uid and then the current user's uid, in that order.
        fragment.getDataRequest2().requestGet(
                String.format(ApiUrls.ATTENTION_REMOVE, fragment.userInfo.uid,
                        AppSession.getInstance().getUser().getUid()),
                new FollowResultCallback(this));
    }
}
