/*
 * Handles taps on CollectListFragment's collected-video list: in edit mode a tap toggles that
 * row's selection, otherwise it opens VideoPlayActivity for the row.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.video.VideoPlayActivity;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectListFragment f;

    CollectItemClickListener(CollectListFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List positions run one ahead of items, so position 0 matches no item and is ignored,
        // while position 3 reads f.items.get(2).
        final int ix = i - 1;
        if (ix >= 0) {
            if (f.editMode) {
                // Flips selected and then redraws, so the adapter's checkbox shows the new state.
                f.items.get(ix).selected = !f.items.get(ix).selected;
                f.adapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(f.getActivity(), VideoPlayActivity.class);
                intent.putExtra("cid", f.items.get(ix).commentCount);
                intent.putExtra("detail_id", f.items.get(ix).viewCount);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                f.startActivity(intent);
            }
        }
    }
}
