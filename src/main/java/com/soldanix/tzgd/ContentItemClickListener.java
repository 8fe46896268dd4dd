/*
 * Opens the comment popup menu when a comment row is tapped, but only for rows whose item[6] is
 * "0".
 */
package com.soldanix.tzgd;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.R;

/**
 * 评论项点击监听器
 */
class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final TzgdContentActivity activity;

    ContentItemClickListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Three list positions sit above the comments, so position 3 maps to comments index 0.
        // Tapping a header gives a negative index, which get rejects and the catch absorbs.
        int index = position - 3;
        try {
            String[] item = activity.comments.get(index);
            if (TextUtils.equals(item[6], "0")) {
                activity.showPopupMenu(view.findViewById(R.id.tc_content), index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
