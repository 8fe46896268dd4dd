/*
 * Opens the image viewer on click, passing the renderer's full image URL list together with the
 * index of the tapped image.
 */
package com.soldanix.action;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

class ImageClickListener implements View.OnClickListener {
    final RichTextRenderer adapter;
    final int position;

    ImageClickListener(RichTextRenderer instance, int position) {
        this.adapter = instance;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ImageActivity.class);
        intent.putStringArrayListExtra("url", adapter.imageUrls);
        // The viewer gets both the whole list and this position, not a single URL.
        intent.putExtra("index", position);
        adapter.context.startActivity(intent);
    }

}
