/*
 * Shows one thumbnail's full image: the url held by this listener is wrapped in a single-entry
 * "url" list and opened in ImageActivity.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ThumbnailClickListener implements View.OnClickListener {
    final CBGActivity activity;
    final String url;

    ThumbnailClickListener(CBGActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageActivity.class);
        ArrayList<String> mImages = new ArrayList<>();
        mImages.add(url);
        intent.putStringArrayListExtra("url", mImages);
        // With only one url in the list, 0 is the only valid index.
        intent.putExtra("index", 0);
        activity.startActivity(intent);
    }
}
