/*
 * Plays or pauses one feed item's voice clip when its view is clicked, and animates that view's
 * recorder icon. The adapter's rootView holds the one icon currently animated and is shared with
 * PlayStopCallback, which resets it when playback ends.
 */
package com.soldanix.live;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldanix.action.AudioPlayer;
import com.soldanix.model.CommunityFeedItem;
import com.soldanix.simulatetrade.R;

class PlayRecordClickListener implements View.OnClickListener {
    
    final LiveMessageAdapter adapter;
    final CommunityFeedItem item;
    
    PlayRecordClickListener(LiveMessageAdapter adapter, CommunityFeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Any icon animated earlier goes back to its static background before this view's icon
        // takes over.
        if (adapter.rootView != null) {
            adapter.rootView.setBackgroundResource(R.drawable.adj);
            adapter.rootView = null;
        }
        
        adapter.rootView = view.findViewById(R.id.id_recorder_anim);
        adapter.rootView.setBackgroundResource(R.drawable.play);
        AnimationDrawable animationDrawable = (AnimationDrawable) adapter.rootView.getBackground();
        animationDrawable.start();
        
        // Playback already running is paused; otherwise this item's vUrl starts playing.
        if (AudioPlayer.isPlaying()) {
            AudioPlayer.pause();
        } else {
            String msgUrl = item.vUrl;
            AudioPlayer.playUrl(msgUrl, new PlayStopCallback(this));
        }
    }
}
