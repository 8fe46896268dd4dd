/*
 * Tap handler for the continue view on the no-network warning panel.
 */
package com.soldanix.video;

import android.view.View;

import com.gensee.entity.InitParam;

class ResumeJoinClickListener implements View.OnClickListener {
    final CourseLiveView owner;
    final InitParam joinParam;

    ResumeJoinClickListener(CourseLiveView owner, InitParam joinParam) {
        this.owner = owner;
        this.joinParam = joinParam;
    }

    @Override
    public void onClick(View view) {
        // The static flag is set first so later offline joinLive calls skip the warning; the join
        // uses the InitParam captured when the panel appeared.
        CourseLiveView.joinConfirmed = true;
        owner.flowTips.setVisibility(View.GONE);
        owner.joinRoom(joinParam);
    }
}
