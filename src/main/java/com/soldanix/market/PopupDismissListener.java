/*
 * When the market activity's popup closes, resets the icon on the right of the header text to the
 * down arrow.
 */
package com.soldanix.market;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.soldanix.simulatetrade.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
  final MarketActivity activity;

  PopupDismissListener(MarketActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    Drawable drawable1 = activity.getResources().getDrawable(R.drawable.ic_fx_down);
    // 这一步必须要做,否则不会显示.
    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
    // Only the right slot is set, so the left, top and bottom drawables are cleared.
    activity.headText.setCompoundDrawables(null, null, drawable1, null);
  }


}
