/*
 * Handles taps on a collected-items list of CollectListFragment. In edit mode a tap toggles the
 * row's selection; otherwise the item's type picks a post, blog or content screen to open.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.blog.BlogActivity;
import com.soldanix.tzgd.TzgdContentActivity;

class CollectItemOpenListener implements AdapterView.OnItemClickListener {
    final CollectListFragment f;

    CollectItemOpenListener(CollectListFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // Positions are offset by one, so position 0 is ignored and position 1 reads
        // f.items.get(0).
        final int ix = i - 1;
        if (ix >= 0) {
            CollectListFragment.CollectItem item = f.items.get(ix);
            if (f.editMode) {
                item.selected = !item.selected;
                // Redraw so the row's checkbox shows the toggled state.
                f.adapter.notifyDataSetChanged();
            } else {
                // Types 1, 2 and 3 each pass categoryId under their own extra key (tid, blogid and
                // id); any other type opens nothing.
                if (item.type == 1) {
                    Intent intent = new Intent(f.getActivity(),
                            PostContentActivity.class);
                    intent.putExtra("tid", item.categoryId);
                    f.startActivity(intent);
                } else if (item.type == 2) {
                    Intent intent = new Intent(f.getActivity(),
                            BlogActivity.class);
                    intent.putExtra("blogid", item.categoryId);
                    f.startActivity(intent);
                } else if (item.type == 3) {
                    Intent intent = new Intent(f.getActivity(),
                            TzgdContentActivity.class);
                    intent.putExtra("id", item.categoryId);
                    f.startActivity(intent);
                }
            }
        }
    }

}
