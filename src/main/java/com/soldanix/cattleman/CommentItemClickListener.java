/*
 * Turns a tap on a comment row into a call to the details activity's showCommentPopup, anchored on
 * that row's comment content view.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.R;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final CattleManDetailsActivity activity;

    CommentItemClickListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Header views shift adapter positions, so their count is subtracted to get the
            // commentList index. A tap on a header gives a negative index and is ignored.
            int realPosition = position - activity.xlvCattleManDetailsComment.getHeaderViewsCount();
            if (realPosition >= 0) {
                String[] res = activity.commentList.get(realPosition);
                // Rows with six or fewer fields are skipped. Fields 0, 2 and 4 go to the popup.
                if (res.length > 5) {
                    activity.showCommentPopup(activity, view.findViewById(R.id.tv_comment_content), realPosition, res[0], res[2], res[4]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
