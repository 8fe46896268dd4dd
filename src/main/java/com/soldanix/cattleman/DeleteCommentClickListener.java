/*
 * Click handler bound to one comment row position. A click calls likeComment on the adapter's
 * activity with that position.
 */
package com.soldanix.cattleman;

import android.view.View;

class DeleteCommentClickListener implements View.OnClickListener {

    final CattleManDetailsActivity.MyAdapter adapter;
    final int position;

    DeleteCommentClickListener(CattleManDetailsActivity.MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.likeComment(position);
    }
}
