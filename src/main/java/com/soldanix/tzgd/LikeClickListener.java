/*
 * Sends a like for a comment row by calling sendPraise with the fixed first argument 2 and the
 * row's position.
 */
package com.soldanix.tzgd;

import android.view.View;

import com.soldanix.core.ViewHolder;

/**
 * 点赞按钮点击监听器
 */
class LikeClickListener implements View.OnClickListener {
    final ContentCommentAdapter adapter;
    final ViewHolder holder;

    LikeClickListener(ContentCommentAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read from the holder when clicked, so a reused row reports the item it
        // currently shows.
        adapter.activity.sendPraise(2, holder.getPosition());
    }
}
