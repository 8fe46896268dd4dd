/*
 * Confirm button of the not-enough-points dialog raised by SendMessageCallback. It opens
 * IntegralTaskActivity from the chat fragment, reached through the callback's fragment field.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.IntegralTaskActivity;

class IntegralTaskClickListener implements View.OnClickListener {
  final SendMessageCallback callback;

  IntegralTaskClickListener(SendMessageCallback callback) {
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(callback.fragment.getContext(), IntegralTaskActivity.class);
    callback.fragment.startActivity(intent);
  }
}
