/*
 * Toggles the like on a reply floor with type 2, the floor's id, its position and the tapped view.
 * The head-post like listeners instead pass type 1, position 0 and a null view.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.model.ThreadFloor;

class PostReplyRewardClickListener implements View.OnClickListener {
    final PostContentActivity.PostAdapter outer;
    final ThreadFloor post;
    final int position;

    PostReplyRewardClickListener(PostContentActivity.PostAdapter outer, ThreadFloor post, int position) {
        this.outer = outer;
        this.post = post;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        outer.activity.toggleLikeRemote(2, post.id, position, view);
    }
}
