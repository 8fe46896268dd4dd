/*
 * Opens ImageActivity with the full URL list under "url" and index 2, so the viewer starts at the
 * third image. It differs from the first- and second-image listeners only in that index, and
 * REORDER_TO_FRONT reuses a running ImageActivity.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.ImageActivity;

import java.util.ArrayList;

class OpinionThirdImageClickListener implements View.OnClickListener {
    final CattleManOpinionFragment.MyAdapter adapter;
    final ArrayList urls;

    OpinionThirdImageClickListener(CattleManOpinionFragment.MyAdapter adapter, ArrayList urls) {
        this.adapter = adapter;
        this.urls = urls;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getActivity(), ImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putStringArrayListExtra("url", urls);
        intent.putExtra("index", 2);
        adapter.fragment.getActivity().startActivity(intent);
    }
}
