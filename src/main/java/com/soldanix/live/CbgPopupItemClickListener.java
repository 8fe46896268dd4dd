/*
 * Handles taps in the CBGActivity popup menu: row 0 opens the current teacher's live room, row 1
 * opens the text-size dialog, and any other row only closes the popup.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.application.MyApplication;

class CbgPopupItemClickListener implements AdapterView.OnItemClickListener {
    final CBGActivity activity;
    final PopupWindow window;
    CbgPopupItemClickListener(CBGActivity activity, PopupWindow window){this.activity=activity;this.window=window;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed first, so the popup closes whichever row was tapped.
        window.dismiss();
        if (position == 0) {
            // With no teacherInfo loaded, the tap does nothing beyond closing the menu.
            if (activity.teacherInfo != null) {
                // The teacher is set on the application instance before LiveRoomTabActivity
                // starts; the intent itself carries no extras.
                MyApplication.getInstance().setRoom(activity.teacherInfo);
                Intent intent = new Intent(activity, LiveRoomTabActivity.class);
                activity.startActivity(intent);
            }
        } else if (position == 1) {
            activity.showTextSizeDialog();
        }
    }
}
