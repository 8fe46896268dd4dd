/*
 * Opens the comment editor for a reply under a floor, passing the head post id, that floor's id
 * and the captured floor's name.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.model.ThreadFloor;

/** 回复子楼 */
class PostReplyMessageClickListener implements View.OnClickListener {
    final PostContentActivity.PostAdapter outer;
    final ThreadFloor post;
    final int position;

    PostReplyMessageClickListener(PostContentActivity.PostAdapter outer, int position, ThreadFloor post) {
        this.outer = outer;
        this.position = position;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        // The floor id is read from posts by position at click time, while the name comes from the
        // floor captured when the row was bound.
        outer.activity.openEditComment(outer.activity.headPost.id, ((ThreadFloor) outer.activity.posts.get(position)).id, post.name);
    }
}
