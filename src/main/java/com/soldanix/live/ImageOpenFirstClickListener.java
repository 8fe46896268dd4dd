/*
 * Opens the image viewer on the first picture of a training camp item, handing over the item's
 * whole URL list with index 0 as the starting picture.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImageOpenFirstClickListener implements View.OnClickListener {
    final TrainingCampFragment.MyAdapter adapter;
    final ArrayList imageUrls;
    ImageOpenFirstClickListener(TrainingCampFragment.MyAdapter adapter, ArrayList imageUrls){this.adapter=adapter;this.imageUrls=imageUrls;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), ImageActivity.class);
        // REORDER_TO_FRONT brings an ImageActivity already in the task to the front instead of
        // starting a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putStringArrayListExtra("url", imageUrls);
        intent.putExtra("index", 0);
        adapter.fragment.getActivity().startActivity(intent);
    }
}
