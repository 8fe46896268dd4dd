/*
 * Handles taps on the WeChat binding row by branching on the activity's wxBound and phoneBound
 * flags; an unbound account starts binding through the activity's platform lookup for WeChat.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.soldanix.action.BindPhoneDialog;

class AccountBindingWxClickListener implements View.OnClickListener {
	final AccountBindingActivity activity;

	AccountBindingWxClickListener(AccountBindingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.wxBound) {
			// A bound WeChat account with no bound phone opens the phone binding dialog; the
			// unbind dialog, with the code "3", opens only when both are bound.
			if (!activity.phoneBound) {
				BindPhoneDialog dialog = new BindPhoneDialog(activity);
				dialog.build().show();
			} else {
				activity.showUnbindDialog("3");
			}
		} else {
			activity.fetchPlatformInfo(SHARE_MEDIA.WEIXIN);
		}
	}
}
