/*
 * Keeps the flag that marks whether the user has entered the contest, in user preferences.
 */
package com.soldanix.data;

import android.content.Context;

public class MegagameInfo {
	private SPUtils sp;
	public MegagameInfo(Context context) {
		sp = SPUtils.getInstance(context);
	}
	public void setIsPlaying(String value){
		// Only the last character matters: "…1" stores true, "…0" stores false, and anything else
		// leaves the flag unchanged.
		if (value.endsWith("0")) {
			sp.putUserData("IsGamePlaying", false);
		}else if (value.endsWith("1")) {
			sp.putUserData("IsGamePlaying", true);//已经进入了比赛
		}
	}
	public boolean getIsPlaying(){
		return sp.getUserDataSP().getBoolean("IsGamePlaying", false);
	}
}
