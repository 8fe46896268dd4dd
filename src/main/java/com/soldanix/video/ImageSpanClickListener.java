/*
 * Clickable span over an inline image that opens the image viewer screen. It passes the whole list
 * of image URLs under the "url" extra and starts through the context held by the tag handler's
 * activity.
 */
package com.soldanix.video;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class ImageSpanClickListener extends ClickableSpan {
    final VideoPlayActivity.ImageTagHandler binder;
    final ArrayList urls;

    ImageSpanClickListener(VideoPlayActivity.ImageTagHandler binder, ArrayList urls) {
        super();
        this.binder = binder;
        this.urls = urls;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(binder.activity.mContext, ImageActivity.class);
        intent.putStringArrayListExtra("url", urls);
        binder.activity.mContext.startActivity(intent);
    }
}
