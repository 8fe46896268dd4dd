/*
 * Opens the full post for a tapped row of the hot-post list.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotPostListItemClickListener implements AdapterView.OnItemClickListener{

    final HotPostFragment fragment;

    HotPostListItemClickListener(HotPostFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list offset is two, so position 2 maps to post 0. pendingLikeIndex is stored before
        // the check, so taps on positions 0 or 1 leave it negative and open nothing.
        fragment.pendingLikeIndex = position - 2;
        if((position - 2) < 0) return;
        // Failures in the lookup or the launch are swallowed, leaving the screen unchanged.
        try {
            Intent intent = new Intent(fragment.getContext(),
                    PostContentActivity.class);
            intent.putExtra("tid",
                    fragment.postAdapter.getPost(position - 2).id);
            fragment.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
