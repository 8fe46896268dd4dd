/*
 * On a click, opens a private message screen addressed to one fixed customer-service account.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class CustomerServiceClickListener implements View.OnClickListener {
  final StrategyStockCostActivity activity;

  CustomerServiceClickListener(StrategyStockCostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity.mContext, PrivateMessageActivity.class);
    Bundle bundle = new Bundle();
    // The receiver id and display name are fixed here, so every click opens the same conversation.
    bundle.putInt("revuid", 556170);
    bundle.putString("name", "示例客服");
    intent.putExtras(bundle);
    // CLEAR_TOP brings an existing instance forward and closes the activities above it, instead of
    // stacking a duplicate.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
  }
}
