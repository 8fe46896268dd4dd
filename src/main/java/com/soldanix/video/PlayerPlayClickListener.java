/*
 * Start-cover click handler. It sets the static playClicked flag, which all PlayerActivity
 * instances share, hides the cover and starts the player with the InitParam captured at
 * construction.
 */
package com.soldanix.video;

import android.view.View;

import com.gensee.entity.InitParam;

class PlayerPlayClickListener implements View.OnClickListener {
    final PlayerActivity activity;
    final InitParam param;

    PlayerPlayClickListener(PlayerActivity activity, InitParam param) {
        super();
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void onClick(View view) {
        PlayerActivity.playClicked = true;
        this.activity.startCover.setVisibility(View.GONE);
        this.activity.initPlayer(this.param);
    }
}
