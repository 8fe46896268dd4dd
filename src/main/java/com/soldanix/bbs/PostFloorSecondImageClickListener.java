/*
 * Opens the image viewer at index 1 of the list captured at construction, so each floor's listener
 * keeps that floor's own images.
 */
package com.soldanix.bbs;

import android.view.View;

import java.util.ArrayList;

/** 查看大图 */
class PostFloorSecondImageClickListener implements View.OnClickListener {
    final ArrayList list;
    final PostContentActivity.PostAdapter outer;

    PostFloorSecondImageClickListener(PostContentActivity.PostAdapter outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        outer.activity.openImageViewer(1, list);
    }
}
