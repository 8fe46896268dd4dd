/*
 * Click listener that opens ImageActivity on the given URL list, starting at the first image.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
  final CattleManDetailsActivity activity;

  final ArrayList urls;

  ImagePreviewClickListener(CattleManDetailsActivity target, ArrayList urls) {
    activity = target;
    this.urls = urls;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(activity.mContext, ImageActivity.class);
    // REORDER_TO_FRONT brings an ImageActivity already in the task to the front instead of
    // stacking another one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putStringArrayListExtra("url", urls);
    // Index 0 selects the first URL, so the list needs at least one entry for this view to show an
    // image.
    intent.putExtra("index", 0);
    activity.startActivity(intent);
  }
}
