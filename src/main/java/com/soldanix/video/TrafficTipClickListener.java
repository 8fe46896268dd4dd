package com.soldanix.video;

import android.view.View;

import com.soldanix.core.AppSession;

class TrafficTipClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;
    final String[] params;

    TrafficTipClickListener(VideoPlayActivity activity, String[] params) {
        this.activity = activity;
        this.params = params;
    }

    public void onClick(View view) {
        activity.tvLiuLiangTiShi.setVisibility(View.GONE);
        activity.videoLoading.setVisibility(View.VISIBLE);
        activity.relToolbar.setVisibility(View.VISIBLE);
        activity.lvShare.setVisibility(View.VISIBLE);
        // params[6] must hold at least four "~"-separated parts. Parts 0 and 1 go before the user
        // id in startVod, parts 2 and 3 after it.
        String as[] = params[6].split("~");
        activity.startVod(as[0], as[1], "", "", AppSession.getInstance().getUser().getUserId() + "", as[2], as[3]);
    }
}
