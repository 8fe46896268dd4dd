/*
 * Restyles NewMeassageActivity's two tab buttons when FragmentTabSwitcher reports a selection. The
 * selected button gets its corner drawable and the col_btnTextColor color. The other button loses
 * its background and takes the col_tvColor_red color. Position 0 selects msgDynamic and 1 selects
 * msgMsg. Other positions leave both unchanged.
 */
package com.soldanix.personalcenter;

import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.simulatetrade.R;

class NewMeassageTabListener implements FragmentTabSwitcher.TabSelectListener {
    final NewMeassageActivity activity;

    NewMeassageTabListener(NewMeassageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
		if(position==0){
			activity.msgDynamic.setBackgroundResource(R.drawable.btn_left_corner);
			activity.msgDynamic.setTextColor(activity.getResources().getColor(R.color.col_btnTextColor));
			// A background resource of 0 removes the background, so only the selected tab shows a
			// drawable.
			activity.msgMsg.setBackgroundResource(0);
			activity.msgMsg.setTextColor(activity.getResources().getColor(R.color.col_tvColor_red));
		}else if(position==1){
			activity.msgMsg.setBackgroundResource(R.drawable.btn_right_corner);
			activity.msgMsg.setTextColor(activity.getResources().getColor(R.color.col_btnTextColor));
			activity.msgDynamic.setBackgroundResource(0);
			activity.msgDynamic.setTextColor(activity.getResources().getColor(R.color.col_tvColor_red));
		}
    }
}
