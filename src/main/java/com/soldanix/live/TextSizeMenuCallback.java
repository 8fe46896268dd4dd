/*
 * Applies the text size chosen in the room's menu to the opinion list. Small, medium and large map
 * to 14, 16 and 18 and are saved under "liveTextSize". Nothing is applied or saved while
 * opinionFragment is null, so the stored size only changes when it can be shown.
 */
package com.soldanix.live;

import com.soldanix.action.ShareDialogBuilder;
import com.soldanix.simulatetrade.utils.PrefUtils;

class TextSizeMenuCallback implements ShareDialogBuilder.ShareOptionListener {
  final LiveRoomTabActivity activity;

  TextSizeMenuCallback(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSmallSelected() {
    if (activity.opinionFragment != null) {
      activity.opinionFragment.setAdapterTextSize(14);
      PrefUtils.putSetData("liveTextSize", (Object) 14);
    }
  }

  @Override
  public void onMediumSelected() {
    if (activity.opinionFragment != null) {
      activity.opinionFragment.setAdapterTextSize(16);
      PrefUtils.putSetData("liveTextSize", (Object) 16);
    }
  }

  @Override
  public void onLargeSelected() {
    if (activity.opinionFragment != null) {
      activity.opinionFragment.setAdapterTextSize(18);
      PrefUtils.putSetData("liveTextSize", (Object) 18);
    }
  }
}
