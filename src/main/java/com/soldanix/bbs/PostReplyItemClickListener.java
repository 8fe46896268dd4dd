/*
 * Reloads the reply list around one captured floor. The floor's rId becomes the activity's sid and
 * showSelfOnly is set to 1 before loadPosts runs with that sid.
 */
package com.soldanix.bbs;

import android.view.View;

import com.soldanix.model.ThreadFloor;

class PostReplyItemClickListener implements View.OnClickListener {
    final ThreadFloor post;
    final PostContentActivity.PostAdapter outer;

    PostReplyItemClickListener(PostContentActivity.PostAdapter outer, ThreadFloor post) {
        this.outer = outer;
        this.post = post;
    }

    @Override
    public void onClick(View v) {

        outer.activity.sid = post.rId;
        outer.activity.showSelfOnly = 1;
        outer.activity.loadPosts(outer.activity.loadMoreType, outer.activity.sid);
    }
}
