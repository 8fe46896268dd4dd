/*
 * Click handler for a follow title that opens LiveFollowActivity through its static start method,
 * using the provider's activity as context.
 */
package com.soldanix.live.livebg;

import android.view.View;

import com.soldanix.live.LiveFollowActivity;

class FollowTitleClickListener implements View.OnClickListener {
    final ItemFollowTitleViewProvider provider;

    FollowTitleClickListener(ItemFollowTitleViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        LiveFollowActivity.start(provider.activity);
    }
}
