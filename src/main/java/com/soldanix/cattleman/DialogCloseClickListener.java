/*
 * Click listener that dismisses the activity's wxDialog, which must already exist because no null
 * check is made.
 */
package com.soldanix.cattleman;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  DialogCloseClickListener(CattleManDetailsActivity target) {
    activity = target;
  }

  @Override public void onClick(View view) {
    activity.wxDialog.dismiss();
  }
}
