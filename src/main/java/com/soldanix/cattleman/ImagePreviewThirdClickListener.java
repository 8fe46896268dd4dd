/*
 * Click listener that opens ImageActivity on the given URL list, starting at the third image.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class ImagePreviewThirdClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  final ArrayList urls;

  ImagePreviewThirdClickListener(CattleManDetailsActivity target, ArrayList urls) {
    activity = target;
    this.urls = urls;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(activity.mContext, ImageActivity.class);
    // REORDER_TO_FRONT brings an ImageActivity already in the task to the front rather than
    // starting a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putStringArrayListExtra("url", urls);
    // Index 2 selects the third URL, so the list needs at least three entries for this view to
    // line up.
    intent.putExtra("index", 2);
    activity.startActivity(intent);
  }
}
