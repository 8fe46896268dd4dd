/*
 * Opens ImageActivity on the second of an opinion's images, passing the whole URL list with index
 * 1. REORDER_TO_FRONT brings a running ImageActivity forward instead of starting another.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class LiveOpinionSecondImageClickListener implements View.OnClickListener {
    final LiveOpinionAdapter adapter;
    final ArrayList imageUrls;

    LiveOpinionSecondImageClickListener(LiveOpinionAdapter liveOpinionAdapter, ArrayList arrayList) {
        this.adapter = liveOpinionAdapter;
        this.imageUrls = arrayList;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putStringArrayListExtra("url", this.imageUrls);
        intent.putExtra("index", 1);
        this.adapter.context.startActivity(intent);
    }
}
