/*
 * Toggles praise on a discussion row. When field 0 of the praise info is "1" the tap cancels the
 * praise, otherwise it adds one. Both requests use the post id parsed from field 0 of the post
 * info and receive the tapped view.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class DiscussVoteClickListener implements View.OnClickListener {
    final String[] praiseInfo;
    final int position;
    final String[] postInfo;
    final DiscussFragment.MyAdapter adapter;

    DiscussVoteClickListener(DiscussFragment.MyAdapter myAdapter, String[] praiseInfo, int i, String[] postInfo) {
        this.adapter = myAdapter;
        this.praiseInfo = praiseInfo;
        this.position = i;
        this.postInfo = postInfo;
    }

    @Override
    public void onClick(View v) {
        if (this.praiseInfo[0].equals("1")) {
            this.adapter.fragment.requestCancelPraise(this.position, ToolUtils.parseInt(this.postInfo[0]), v);
        } else {
            this.adapter.fragment.requestPraise(this.position, ToolUtils.parseInt(this.postInfo[0]), v);
        }
    }
}
