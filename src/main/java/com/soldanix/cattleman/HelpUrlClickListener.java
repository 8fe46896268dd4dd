/*
 * Click listener that opens HelpActivity with an empty title and the second entry of the array it
 * was built with.
 */
package com.soldanix.cattleman;

import android.view.View;

import com.soldanix.other.HelpActivity;

class HelpUrlClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  final String[] values;

  HelpUrlClickListener(CattleManDetailsActivity target, String[] values) {
    activity = target;
    this.values = values;
  }

  @Override public void onClick(View view) {
    // values must hold at least two entries, since index 1 is read on every click.
    HelpActivity.launch(activity.mContext, "", values[1]);
  }
}
