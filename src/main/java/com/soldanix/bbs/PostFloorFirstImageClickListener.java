/*
 * Opens the activity's image viewer at index 0 of the image list captured at construction,
 * reaching PostContentActivity through the adapter's activity field.
 */
package com.soldanix.bbs;

import android.view.View;

import java.util.ArrayList;

class PostFloorFirstImageClickListener implements View.OnClickListener {
    final ArrayList list;
    final PostContentActivity.PostAdapter outer;

    PostFloorFirstImageClickListener(PostContentActivity.PostAdapter outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void onClick(View v) {

        outer.activity.openImageViewer(0, list);
    }
}
