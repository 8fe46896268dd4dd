/*
 * Handles the live-room info response. It splits the reply on the <|> delimiter and copies fixed
 * positions into the activity's shared liveInfo. It then publishes liveInfo as the application's
 * current room, rebuilds the tabs, and refreshes the opinion fragment when one exists. A null or
 * empty reply changes nothing, and errors are ignored.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LiveInfoCallback implements NetworkRequester.ResponseCallback {
    final LiveBgTabActivity activity;

    LiveInfoCallback(LiveBgTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            // Fields are read by position up to index 15, so the reply needs at least 16 parts; a
            // shorter one throws ArrayIndexOutOfBoundsException.
            String[] arrayOfString = paramString.split("<\\|>");
            activity.liveInfo.lid = ToolUtils.parseInt(arrayOfString[0]);
            activity.liveInfo.name = arrayOfString[2];
            activity.liveInfo.theme = arrayOfString[3];
            activity.liveInfo.zcLevel = (ToolUtils.parseInt(arrayOfString[14]));
            activity.liveInfo.level = (ToolUtils.parseInt(arrayOfString[15]));
            activity.liveInfo.isFollow = (arrayOfString[8].equals("1"));
            activity.liveInfo.photoUrl = arrayOfString[9];
            activity.liveInfo.uid = (ToolUtils.parseInt(arrayOfString[10]));
            // Set true regardless of what the reply holds.
            activity.liveInfo.isSupport = (true);
            activity.liveInfo.supportCount = (ToolUtils.parseInt(arrayOfString[12]));
            activity.liveInfo.liveState = (ToolUtils.parseInt(arrayOfString[13]));
            ((MyApplication) activity.getApplication()).setRoom(activity.liveInfo);
            activity.initTabs();
            if (activity.opinionFragment != null)
                activity.opinionFragment.showNewMessages();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError paramVolleyError) {
    }
}
