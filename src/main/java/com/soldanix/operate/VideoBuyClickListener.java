/*
 * On click, reports a confirm event for the operation, then starts VideoBuyActivity for a result
 * with request code 291. It passes the operation id as an int, firstMonth as days and targetType
 * "14", then dismisses the activity's dialog. Integer.parseInt throws NumberFormatException for a
 * non-numeric operateId, before the activity starts.
 */
package com.soldanix.operate;

import android.content.Intent;
import android.view.View;

import com.soldanix.video.VideoBuyActivity;

class VideoBuyClickListener implements android.view.View.OnClickListener {
  final OperateDetailActivity activity;

  VideoBuyClickListener(OperateDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
	     activity.reportConfirmEvent(activity, activity.operateId);
	     
	     Intent intent = new Intent(activity,VideoBuyActivity.class);
	     intent.putExtra("cid", Integer.parseInt(activity.operateId));
	     intent.putExtra("days", activity.firstMonth);
	     intent.putExtra("targetType","14");
	     activity.startActivityForResult(intent, 291);
	     activity.dialog.dismiss();
  }
}
