/*
 * Opens the image viewer for a single picture on WatchCBGActivity, wrapping the one URL in a list
 * and starting at index 0.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class SingleImageClickListener implements View.OnClickListener {
    final WatchCBGActivity activity;
    final String imageUrl;
    SingleImageClickListener(WatchCBGActivity activity, String imageUrl){this.activity=activity;this.imageUrl=imageUrl;}
    @Override
    public void onClick(View v) {
        // Unlike the training camp image listeners, no REORDER_TO_FRONT flag is added here.
        Intent intent = new Intent(activity, ImageActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(imageUrl);
        intent.putStringArrayListExtra("url", urls);
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }
}
