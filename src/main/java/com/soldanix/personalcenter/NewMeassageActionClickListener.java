/*
 * Click handler that passes NewMeassageActivity's context to NavigationUtils.open, which performs
 * the navigation. The listener holds no state besides the activity reference.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.NavigationUtils;

class NewMeassageActionClickListener implements View.OnClickListener {
    final NewMeassageActivity activity;

    NewMeassageActionClickListener(NewMeassageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	    NavigationUtils.open(activity.mContext);
    }
}
