/*
 * Opens ImageActivity for one message's picture, putting the picurl at the stored position into a
 * one-element "url" list extra. FLAG_ACTIVITY_REORDER_TO_FRONT brings an ImageActivity already in
 * the task to the front instead of stacking a new one.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.CommunityFeedItem;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    
    final LiveMessageAdapter adapter;
    final int position;
    
    ImagePreviewClickListener(LiveMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(adapter.messages.get(position).picurl);
        intent.putStringArrayListExtra("url", urls);
        adapter.context.startActivity(intent);
    }
}
